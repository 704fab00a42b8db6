/*
 * Screen operations BillingPresenter calls: promotional GIF or its absence, price texts, premium
 * state, host activity, and hiding loading indicators.
 */
package billing;

import android.app.Activity;

public interface BillingView {

    void showGifUrl(String gifUrl);

    void showNoGif();

    void showPrices(String premiumText,
                    String button,
                    String subButton);

    Activity getActivity();

    void showPremium();

    void hideSpinner();

    void hideProgress();
}
