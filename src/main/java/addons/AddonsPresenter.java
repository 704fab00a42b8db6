package addons;

import app.storage.AppStorage;
import app.util.AppUtil;

import com.zombie.addons.mods.apocalypse.maps.R;

import java.util.ArrayList;

public class AddonsPresenter {

    public AddonsView view;
    public ArrayList<String> selectedAddons;
    public AppStorage storage;
    public AdapterMarker prefs;

    public AddonsPresenter(AddonsView view) {
        this.view = view;
        selectedAddons = new ArrayList<>();
        prefs = AppUtil.getRepository(view.getActivity());
        storage = new AppStorage(view.getActivity());
    }

    /**
     * Every add first drops equal entries, so the list holds each item at most once and re-adding
     * moves it to the end.
     */
    public void addSelection(String item) {
        if(selectedAddons.size() > 0) {
            for(int i = 0; i < selectedAddons.size(); i++) {
                if(selectedAddons.get(i).equals(item)) {
                    selectedAddons.remove(i);
                }
            }
            selectedAddons.add(item);
        } else {
            selectedAddons.add(item);
        }
    }

    /**
     * Exact name match; any other value falls back to the maps title. A null className throws
     * NullPointerException in the String switch.
     */
    public String getTitle(String className) {
        String title = "";
        switch (className) {
            case "AddonsFragment":
                title = view.getActivity().getString(R.string.title_addons);
                break;
            case "SettingsFragment":
                title = view.getActivity().getString(R.string.title_settings);
                break;
            default:
                title = view.getActivity().getString(R.string.title_maps);
                break;
        }
        return title;
    }
}
