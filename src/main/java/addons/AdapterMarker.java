package addons;

/**
 * Empty marker type used as the declared type of AddonsPresenter.prefs.
 */
public interface AdapterMarker {

}
