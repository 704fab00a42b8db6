/*
 * Turns a batch of loaded map items into list entries for a BrowseView and drives its loading and
 * progress indicators. The constructor asks the repository for the full source list and keeps only
 * its size in loadedCount. onItemsLoaded compares that size with the view's item count and returns
 * early once they match. Otherwise it copies the batch, possibly adding an entry from
 * nativeAdItems after every fourth item, and hands it to showItems before redrawing.
 */
package app.browse;

import app.sources.SourcesRepository;
import app.model.entity.MapItem;
import app.storage.AppStorage;
import app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class BrowsePresenterImpl implements BrowsePresenter {

    public AppStorage storage;
    public BrowseModel model;
    public BrowseView view;
    public boolean refreshed = false;
    public int loadedCount;

    public BrowsePresenterImpl(BrowseView view) {
        this.view = view;
        this.model = AppUtil.getRepository(view.getActivity());
        ((SourcesRepository) this.model).loadSourcesList(sources -> loadedCount = sources.size());
        storage = new AppStorage(view.getActivity());
    }

    public void release() {
    }

    public void onItemsLoaded(List<MapItem> loadedMapItems) {
        view.setLoading(true);

        int currentSize = view.getItemCount();
        if (currentSize == 0) {
            view.setProgressVisible(true);
        } else {
            view.setProgressVisible(false);
        }
        if (loadedCount == view.getItemCount()) {
            view.setProgressVisible(false);
            view.setLoading(false);
            return;
        }

        ArrayList<MapItem> nativeAdItems = new ArrayList<MapItem>();

        List<Object> mapItems = new ArrayList<>();

        int counter = 0;
        int groups = 0;

        // after every 4 items, insert the next entry of nativeAdItems if one is left
        for (int index = 0; index < loadedMapItems.size(); index++) {
            mapItems.add(loadedMapItems.get(index));
            counter += 1;

            // With 9 items, groups becomes 1 after the fourth and 2 after the eighth; the ninth
            // leaves counter at 1.
            if (counter == 4) {
                groups += 1;
                // An ad entry is added only while groups is within nativeAdItems.
                if (groups <= nativeAdItems.size()) {
                    mapItems.add(nativeAdItems.get(groups - 1));
                }
                counter = 0;
            }
        }

        view.showItems(mapItems);
        view.setProgressVisible(false);
        view.setLoading(false);
        view.notifyDataChanged();
    }
}
