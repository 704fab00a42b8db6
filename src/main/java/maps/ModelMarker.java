package maps;

/**
 * Empty marker type used as the declared type of MapsPresenter.prefs.
 */
public interface ModelMarker {

}
