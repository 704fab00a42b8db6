/*
 * Receives the Addon that the user clicked in an add-on list.
 */
package app.mods.core.main.model.addon;

import app.sources.addon.Addon;

public interface AddonsListener {
    void onClick(Addon item);
}
