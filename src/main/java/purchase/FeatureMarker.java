/*
 * Empty interface with no methods, implemented by PurchasePresenter.
 */
package purchase;

public interface FeatureMarker {

}
