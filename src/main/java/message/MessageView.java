package message;

import android.content.Context;

/**
 * Screen contract that MessagePresenter stores on construction.
 */
public interface MessageView {

    Context getContext();

    void showErrorRes(final int errorRes);

    void showMessage(final String title);
}
