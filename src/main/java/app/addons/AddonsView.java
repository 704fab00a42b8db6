/*
 * Empty type; AddonsFragment implements it and AddonsPresenterImpl casts it back to
 * AddonsFragment.
 */
package app.addons;

public interface AddonsView {
}
