package maps;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Screen contract for MapsPresenter; getActivity must be non-null when the presenter is built.
 */
public interface MapsView {

    void setLoading(boolean toLoad);

    void showError(String path);

    void showEmpty();

    void showList();

    ArrayList<Object> getItems();

    void refresh();

    void showProgress(int progress);

    void hideList();

    Activity getActivity();
}
