/*
 * Receives the Addon that the user clicked in the suggestion list.
 */
package app.mods.core.main.model.addon;

import app.sources.addon.Addon;

public interface SuggestionListener {
    void onClick(Addon item);
}
