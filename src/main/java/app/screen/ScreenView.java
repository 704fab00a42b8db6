/*
 * Lets a presenter reach the host activity and switch a loading state.
 */
package app.screen;

import android.app.Activity;

public interface ScreenView {
    Activity getActivity();
    void setLoading(boolean isLoading);
}
