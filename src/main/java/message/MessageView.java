/*
 * View for messages: context, text by resource id, and title.
 */
package message;

import android.content.Context;

public interface MessageView {

    Context getContext();

    void showText(final int textRes);

    void showTitle(final String title);
}
