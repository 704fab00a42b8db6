/*
 * Receives the MapItem that the user clicked in a map list.
 */
package app.mods.core.main.model.map;

import app.model.entity.MapItem;

public interface MapListener {
    void onClick(MapItem item);
}
