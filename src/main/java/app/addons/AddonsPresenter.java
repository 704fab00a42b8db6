/*
 * Empty type; the fragment casts its presenter to AddonsPresenterImpl wherever it needs members.
 */
package app.addons;

public interface AddonsPresenter {
}
