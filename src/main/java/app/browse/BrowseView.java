/*
 * Callbacks BrowsePresenterImpl uses to read the item count and push items, loading and progress
 * state.
 */
package app.browse;

import android.app.Activity;

import java.util.List;

public interface BrowseView {
    Activity getActivity();
    void setLoading(boolean isLoading);
    int getItemCount();
    void showItems(List<Object> sources);
    void notifyDataChanged();
    void setProgressVisible(boolean visible);
}
