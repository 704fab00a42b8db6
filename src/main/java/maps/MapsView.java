/*
 * Screen callbacks MapsPresenter uses: loading state, the mutable item list, list refresh, and
 * download start, progress, completion, error and file path.
 */
package maps;

import android.app.Activity;

import java.util.ArrayList;

public interface MapsView {

    void setLoading(boolean toLoad);

    void showFilePath(String path);

    void showDownloadError();

    void refreshList();

    ArrayList<Object> getItems();

    void showDownloadStarted();

    void showDownloadProgress(int progress);

    void onDownloadComplete();

    Activity getActivity();
}
