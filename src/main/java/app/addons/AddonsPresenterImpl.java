package app.addons;

import androidx.fragment.app.Fragment;

import app.sources.SourcesRepository;
import app.sources.addon.Addon;
import app.storage.AppStorage;
import app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each loaded page into fragment list entries, with a native ad entry after every four
 * items.
 */
public class AddonsPresenterImpl implements AddonsPresenter {

    public AppStorage connectivity;
    public AddonsModel model;
    public AddonsView view;
    public boolean endReached;
    public int loadedCount;

    public AddonsPresenterImpl(AddonsView view) {
        this.view = view;
        Fragment fragment = (AddonsFragment) view;
        this.model = AppUtil.getRepository(fragment.requireActivity());
        ((SourcesRepository) this.model).loadAddonList(sources -> loadedCount = sources.size());
        connectivity = new AppStorage(fragment.requireActivity());
    }

    public void release() {
    }

    public void onAddonsLoaded(List<Addon> loadedMapItems) {
        AddonsFragment fragment = (AddonsFragment) view;
        fragment.adapter.showFooter = true;

        int currentSize = fragment.adapter.getAddons().size();
        if (currentSize == 0) {
            fragment.setProgressVisible(true);
        } else {
            fragment.setProgressVisible(false);
        }
        // When the list already holds loadedCount items, the page is dropped and the footer and
        // the progress bar hidden. An empty list with loadedCount still 0 also returns here.
        if (loadedCount == currentSize) {
            fragment.setProgressVisible(false);
            fragment.adapter.showFooter = false;
            fragment.notifyDataChanged();
            return;
        }

        ArrayList<Addon> nativeAdItems = new ArrayList<Addon>();

        List<Object> mapItems = new ArrayList<>();

        // Example: 9 items with 2 ad entries give 4 items, ad 1, 4 items, ad 2, 1 item.
        int via = 0;
        int key = 0;

        // after every 4 items, insert the next entry of nativeAdItems if one is left
        for (int index = 0; index < loadedMapItems.size(); index++) {
            mapItems.add(loadedMapItems.get(index));
            via += 1;

            if (via == 4) {
                key += 1;
                // key counts finished groups of four. Groups beyond the number of ad entries get
                // none.
                if (key <= nativeAdItems.size()) {
                    mapItems.add(nativeAdItems.get(key - 1));
                }
                via = 0;
            }
        }

        // Appended, not replaced, so pages build up in the shared list.
        fragment.addons.addAll(mapItems);
        fragment.setProgressVisible(false);

        fragment.adapter.showFooter = false;
        fragment.notifyDataChanged();
    }
}
