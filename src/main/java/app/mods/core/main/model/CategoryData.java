/*
 * Groups the two lists of the content response. A list stays null when the response lacks its key.
 */
package app.mods.core.main.model;

import app.model.entity.MapItem;
import app.sources.addon.Addon;

import java.util.ArrayList;

/**
 * The server's content list (content.json), read by Gson by field name.
 */
public class CategoryData {

    public ArrayList<MapItem> mapItems;
    public ArrayList<Addon> addons;
}
