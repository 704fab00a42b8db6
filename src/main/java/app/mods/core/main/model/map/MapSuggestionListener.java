/*
 * Receives the MapItem that the user clicked in the map suggestion list.
 */
package app.mods.core.main.model.map;

import app.model.entity.MapItem;

public interface MapSuggestionListener {
    void onClick(MapItem item);
}
