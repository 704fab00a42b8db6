/*
 * Presents the maps screen: it starts map downloads through the repository, with DownloadCallback
 * reporting back to the view, and rebuilds the view's item list with reorderItems.
 */
package maps;

import app.sources.SourcesRepository;
import app.storage.AppStorage;
import app.util.AppUtil;

import java.util.ArrayList;

public class MapsPresenter implements PresenterMarker {

    public MapsView view;
    public ModelMarker repository;
    public AppStorage storage;

    public MapsPresenter(MapsView view) {
        this.view = view;
        repository = AppUtil.getRepository(view.getActivity());
        storage = new AppStorage(view.getActivity());
    }

    /**
     * showDownloadStarted runs before the download starts; progress and completion arrive through
     * DownloadCallback.
     */
    public void downloadMap(String mapUrl) {
        view.showDownloadStarted();
        ((SourcesRepository) repository).downloadFile(false, mapUrl, new DownloadCallback(this));
    }

    public void reorderItems(ArrayList items) {
       view.setLoading(true);
        ArrayList ads = new ArrayList<>();
        ArrayList itemsCopy = new ArrayList<>();
        // counter counts items since the last insertion point and index counts completed groups of
        // three. For seven items, groups close after the third and sixth item, giving index 1 and
        // 2 and the slots ads.get(0) and ads.get(1).
        int counter = 0;
        int index = 0;
        // After every third item, the next entry of ads is inserted if there is one
        for (int i = 0; i < items.size(); i++) {
            itemsCopy.add(items.get(i));
            counter++;
            if (counter == 3) {
                index++;
                if (index <= ads.size()) {
                    itemsCopy.add(ads.get(index-1));
                }
                counter = 0;
            }
        }
        // The copy is built before clearing, so items may be the very list that getItems returns
        // without losing entries.
        view.getItems().clear();
        view.getItems().addAll(itemsCopy);
        view.refreshList();
        view.setLoading(false);
    }

    public void start() {}
}
