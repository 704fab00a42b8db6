/*
 * Passes Downloader progress and completion events to the presenter's view.
 */
package app.sources.billing;

import app.sources.download.Downloader;

import java.io.File;

public class DownloadListener implements Downloader.DownloadListener {

    public final BillingPresenter presenter;

    public DownloadListener(BillingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(int i) {
        presenter.view.showDownloadProgress(i);
    }

    @Override
    public void onComplete(boolean status, File file) {

        // Runs for both success and failure, before the error or the saved file path is shown.
        presenter.view.onDownloadComplete();

        if (!status) {
            presenter.view.showDownloadError();
        } else {
            presenter.view.showFilePath(file.getPath());
        }

    }
}
