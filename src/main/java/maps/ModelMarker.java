package maps;

/**
 * Empty marker type used as the declared type of MapsPresenter.repository.
 */
public interface ModelMarker {

}
