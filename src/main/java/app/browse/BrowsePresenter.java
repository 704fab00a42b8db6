/*
 * Empty type implemented by BrowsePresenterImpl; it declares no methods.
 */
package app.browse;

public interface BrowsePresenter {
}
