// Stand-in for Glide's request builder: loads a resource id, or an http(s) URL off the main thread, into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {

    public static final ExecutorService loader = Executors.newFixedThreadPool(4, task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The last request made for each view (main thread only); an older answer is dropped. */
    public static final Map<ImageView, RequestBuilder> targets = new WeakHashMap<>();

    /** The model: an Integer resource id or a String URL. */
    public Object model;
    /** Whether a model was set. */
    public boolean isModelSet;
    public final Context context;
    public RequestOptions options;

    public RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder apply(RequestOptions options) {
        // Kept but never read: nothing is cached here, unlike Glide's memory and disk caches.
        this.options = options;
        return this;
    }

    public void into(ImageView view) {
        targets.put(view, this);
        if (!isModelSet || model == null) {
            view.setImageDrawable(null);
        } else if (model instanceof Integer) {
            // Decoded synchronously on the calling thread; Glide loads resources in the
            // background.
            try (InputStream in = context.getResources().openRawResource((Integer) model)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) view.setImageBitmap(bitmap);
            } catch (IOException ignored) {
                // closing a resource stream does not fail
            }
        } else {
            String url = model.toString();
            loader.execute(() -> {
                Bitmap bitmap;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    return;
                }
                if (bitmap != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (targets.get(view) == this) view.setImageBitmap(bitmap);
                    });
                }
            });
        }
    }
}
