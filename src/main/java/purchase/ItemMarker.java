package purchase;

/**
 * Empty marker type used as the declared type of PurchasePresenter.repository.
 */
public interface ItemMarker {

}
