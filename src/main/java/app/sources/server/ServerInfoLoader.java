/*
 * Each constructor sets only one of the two callbacks. onVersion uses listener and onInfo uses
 * infoCallback, so a loader must be built with the callback that matches the calls it will
 * receive.
 */
package app.sources.server;

/**
 * Hands the server's answers to the caller; the Retrofit callbacks call it on the main thread.
 */
public class ServerInfoLoader {

    public Listener listener;
    public InfoCallback infoCallback;

    public ServerInfoLoader(Listener listener) {
        this.listener = listener;
    }

    public ServerInfoLoader(InfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }

    public void onVersion(String version) {
        listener.onVersion(version);
    }

    public void onInfo(ServerInfo info) {
        infoCallback.onInfo(info);
    }

    public interface Listener {
        void onVersion(String version);
    }

    public interface InfoCallback {
        void onInfo(ServerInfo info);
    }
}
