/*
 * Relays download progress and the final result from the downloader to the maps presenter's view.
 */
package maps;

import app.sources.download.Downloader;

import java.io.File;

public class DownloadCallback implements Downloader.DownloadListener {

    public final MapsPresenter presenter;

    public DownloadCallback(MapsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(int progress) {
        presenter.view.showDownloadProgress(progress);
    }

    @Override
    public void onComplete(boolean isSuccess, File file) {
        // Completion is always reported first; then a failure shows an error, and a success shows
        // the file's path, which needs a non-null file.
        presenter.view.onDownloadComplete();
        if(!isSuccess) {
            presenter.view.showDownloadError();
        } else {
            presenter.view.showFilePath(file.getPath());
        }
    }
}
