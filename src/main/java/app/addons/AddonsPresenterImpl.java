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

    public AppStorage storage;
    public AddonsModel model;
    public AddonsView view;
    public boolean refreshed;
    public int loadedCount;

    public AddonsPresenterImpl(AddonsView view) {
        this.view = view;
        Fragment fragment = (AddonsFragment) view;
        this.model = AppUtil.getRepository(fragment.requireActivity());
        ((SourcesRepository) this.model).loadAddonList(sources -> loadedCount = sources.size());
        storage = new AppStorage(fragment.requireActivity());
    }

    public void release() {
    }

    public void onAddonsLoaded(List<Addon> loadedAddons) {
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

        List<Object> items = new ArrayList<>();

        // Example: 9 items with 2 ad entries give 4 items, ad 1, 4 items, ad 2, 1 item.
        int counter = 0;
        int groups = 0;

        // after every 4 items, insert the next entry of nativeAdItems if one is left
        for (int index = 0; index < loadedAddons.size(); index++) {
            items.add(loadedAddons.get(index));
            counter += 1;

            if (counter == 4) {
                groups += 1;
                // groups counts finished groups of four. Groups beyond the number of ad entries get
                // none.
                if (groups <= nativeAdItems.size()) {
                    items.add(nativeAdItems.get(groups - 1));
                }
                counter = 0;
            }
        }

        // Appended, not replaced, so pages build up in the shared list.
        fragment.addons.addAll(items);
        fragment.setProgressVisible(false);

        fragment.adapter.showFooter = false;
        fragment.notifyDataChanged();
    }
}
