// Stand-in for Glide's request builder: loads a resource id, or an http(s) URL off the main thread, into an ImageView.
package b.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class j {

    public static final ExecutorService loader = Executors.newFixedThreadPool(4, task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The last request made for each view (main thread only); an older answer is dropped. */
    public static final Map<ImageView, j> targets = new WeakHashMap<>();

    /** The model: an Integer resource id or a String URL. */
    public Object G;
    /** Whether a model was set. */
    public boolean M;
    public final Context B;
    public b.c.a.s.f_2 options;

    public j(Context context) {
        B = context;
    }

    public j a(b.c.a.s.f_2 options) {
        this.options = options;
        return this;
    }

    public void a(ImageView view) {
        targets.put(view, this);
        if (!M || G == null) {
            view.setImageDrawable(null);
        } else if (G instanceof Integer) {
            try (InputStream in = B.getResources().openRawResource((Integer) G)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) view.setImageBitmap(bitmap);
            } catch (IOException ignored) {
                // closing a resource stream does not fail
            }
        } else {
            String url = G.toString();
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
