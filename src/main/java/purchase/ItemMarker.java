package purchase;

/**
 * Empty marker type used as the declared type of PurchasePresenter.prefs.
 */
public interface ItemMarker {

}
