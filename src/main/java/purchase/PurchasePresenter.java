/*
 * Loads category data into the repository, then shows whether the user is premium. loadItems
 * processes the map items first; only in that step's completion callback does it process the
 * add-ons. Their completion calls updateStatus, which shows the free or premium state from storage
 * and then hides progress.
 */
package purchase;

import app.sources.SourcesRepository;
import app.mods.core.main.model.CategoryData;
import app.storage.AppStorage;
import app.util.AppUtil;

public class PurchasePresenter implements FeatureMarker {

    public PurchaseView view;
    public ItemMarker repository;
    public AppStorage storage;

    public PurchasePresenter(PurchaseView view) {
        this.view = view;
        repository = AppUtil.getRepository(view.getActivity());
        storage = new AppStorage(view.getActivity());
    }

    public void loadItems(CategoryData data) {
        // Saves the maps first, then the addons
        ((SourcesRepository) repository).processSources(data.mapItems, () -> {
            ((SourcesRepository) repository).processAddons(data.addons, this::updateStatus);
        });
    }

    public final void updateStatus() {
        if(!storage.isPremium()) {
            view.showFree();
        } else {
            view.showPremium();
        }
        view.hideProgress();
    }

    public interface Callback {
        void onDone();
    }
}
