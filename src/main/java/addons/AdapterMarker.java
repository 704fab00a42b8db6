package addons;

/**
 * Empty marker type used as the declared type of AddonsPresenter.repository.
 */
public interface AdapterMarker {

}
