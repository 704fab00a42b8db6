/*
 * Callbacks a screen implements so that BillingPresenter and DownloadListener can report download
 * progress, results and errors, and refresh its item list.
 */
package app.sources.billing;

import android.app.Activity;

import java.util.ArrayList;

public interface BillingView {

    void showDownloadProgress(int progress);

    void showFilePath(String path);

    Activity getActivity();

    ArrayList<Object> getItems();

    void setLoading(boolean loading);

    void refreshList();

    void onDownloadComplete();

    void showDownloadError();

    void showDownloadStarted();

}
