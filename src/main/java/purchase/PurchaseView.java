/*
 * Screen callbacks for premium or free state, hiding progress, and activity.
 */
package purchase;

import android.app.Activity;

public interface PurchaseView {

    void hideProgress();

    void showPremium();

    void showFree();

    Activity getActivity();
}
