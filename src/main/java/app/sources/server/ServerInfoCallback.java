/*
 * A response without a body becomes an IOException carrying the HTTP code and goes through
 * onFailure, so both failure paths end in one place. A body goes through deliver, which subclasses
 * override to choose which loader method receives it. deliver always runs on the main thread.
 */
package app.sources.server;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit calls back on its own thread, so the info is handed to the loader on the main thread.
 * A failed call is only printed: the loader hears nothing.
 */
public class ServerInfoCallback implements Callback<ServerInfo> {

    public final ServerInfoLoader loader;

    public ServerInfoCallback(ServerInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<ServerInfo> call, Response<ServerInfo> response) {
        ServerInfo info = response.body();
        if (info == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> deliver(info));
    }

    /**
     * Runs on the main thread, posted there by onResponse; the base version passes the whole
     * ServerInfo on to loader.onInfo.
     */
    public void deliver(ServerInfo info) {
        loader.onInfo(info);
    }

    @Override
    public void onFailure(Call<ServerInfo> call, Throwable t) {
        t.printStackTrace();
    }
}
