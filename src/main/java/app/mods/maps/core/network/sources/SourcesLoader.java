/*
 * load() enqueues the content request with this object as its callback, so Retrofit answers
 * through onResponse or onFailure. A response without a body, such as an error status, is routed
 * into onFailure with the HTTP code in the message. Example: a 404 answer ends up as an
 * IOException reading HTTP 404. A body is posted to a Handler on the main looper before the
 * listener sees it, because Retrofit's callback thread is not the UI thread.
 */
package app.mods.maps.core.network.sources;

import android.os.Handler;
import android.os.Looper;

import app.mods.core.main.model.CategoryData;
import app.sources.server.ServerApi;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the content list and hands it to the listener on the main thread. A failed call is only
 * printed: the listener hears nothing.
 */
public class SourcesLoader implements Callback<CategoryData> {

    public final Listener listener;

    public SourcesLoader(Listener listener) {
        this.listener = listener;
    }

    public void load(ServerApi serverApi) {
        serverApi.getContent().enqueue(this);
    }

    @Override
    public void onResponse(Call<CategoryData> call, Response<CategoryData> response) {
        CategoryData data = response.body();
        if (data == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onSourcesLoaded(data));
    }

    @Override
    public void onFailure(Call<CategoryData> call, Throwable t) {
        t.printStackTrace();
    }

    public interface Listener {
        void onSourcesLoaded(CategoryData data);
    }
}
