/*
 * Callbacks the add-ons presenter uses: host activity, saved state, closing, title.
 */
package addons;

import android.app.Activity;
import android.os.Bundle;

public interface AddonsView {

    void close();

    Bundle getSavedState();

    Activity getActivity();

    void showTitle(String title);
}
