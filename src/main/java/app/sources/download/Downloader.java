/*
 * Calling execute with a URL runs doInBackground on a worker thread, which streams the body into
 * output. Values from publishProgress then reach onProgressUpdate, and the returned Boolean
 * reaches onPostExecute. Both of those run on the main thread and hand their values to the
 * DownloadListener. Only urls[0] is used. Any exception, including a failed write, is printed and
 * reported as false.
 */
package app.sources.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Copies the URL's body to the output file off the main thread. Progress (percent) and the result
 * reach the listener on the main thread; an unreachable URL or a non-200 answer gives false.
 */
public class Downloader extends AsyncTask<String, Integer, Boolean> {

    public final File output;
    public final DownloadListener listener;

    public Downloader(File output, DownloadListener listener) {
        this.output = output;
        this.listener = listener;
    }

    @Override
    public Boolean doInBackground(String... urls) {
        try {
            // openConnection sends nothing yet; the request goes out when getResponseCode is
            // called.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                // Any other status, including another success code such as 206, returns here
                // before the output file is opened.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                // This is -1 when the server sends no length; in that case no progress is
                // published at all.
                long length = connection.getContentLengthLong();
                // try-with-resources closes both streams, out first and then in, before disconnect
                // runs in the outer finally.
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(output)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (length > 0) {
                            // Multiplying before dividing keeps the percent exact in whole
                            // numbers. Example: 4096 of 8192 bytes gives 4096*100/8192 = 50.
                            publishProgress((int) (done * 100 / length));
                        }
                    }
                }
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // A failure partway through the copy leaves the partly written output file in place.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        // publishProgress is always called with a single value, so values[0] is the latest
        // percent.
        listener.onProgress(values[0]);
    }

    @Override
    public void onPostExecute(Boolean ok) {
        listener.onComplete(ok, output);
    }

    public interface DownloadListener {
        void onProgress(int percent);

        void onComplete(boolean ok, File file);
    }
}
