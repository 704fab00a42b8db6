/*
 * Holds state for the add-ons screen: an ordered list of selected tags, plus storage and a
 * repository taken from the view's activity at construction. It also looks up the screen title by
 * class name.
 */
package addons;

import app.storage.AppStorage;
import app.util.AppUtil;

import com.zombie.addons.mods.apocalypse.maps.R;

import java.util.ArrayList;

public class AddonsPresenter {

    public AddonsView view;
    public ArrayList<String> selectedTags;
    public AppStorage storage;
    public AdapterMarker repository;

    public AddonsPresenter(AddonsView view) {
        this.view = view;
        selectedTags = new ArrayList<>();
        repository = AppUtil.getRepository(view.getActivity());
        storage = new AppStorage(view.getActivity());
    }

    /**
     * Moves item to the end of selectedTags: a matching entry is removed, then item is appended.
     * Example: with [a, b], adding a gives [b, a]; an empty list simply gains the item.
     */
    public void addSelection(String item) {
        if(selectedTags.size() > 0) {
            for(int i = 0; i < selectedTags.size(); i++) {
                if(selectedTags.get(i).equals(item)) {
                    selectedTags.remove(i);
                }
            }
            selectedTags.add(item);
        } else {
            selectedTags.add(item);
        }
    }

    public String getTitle(String className) {
        String title = "";
        // Names other than the two listed fall back to the maps title; a null name throws from the
        // switch.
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
