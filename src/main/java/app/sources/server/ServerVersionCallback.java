/*
 * Overrides only deliver, so the null-body handling and the failure handling of ServerInfoCallback
 * apply unchanged.
 */
package app.sources.server;

/**
 * Like ServerInfoCallback, but hands only the version to the loader, on the main thread.
 */
public class ServerVersionCallback extends ServerInfoCallback {

    public ServerVersionCallback(ServerInfoLoader loader) {
        super(loader);
    }

    @Override
    public void deliver(ServerInfo info) {
        loader.onVersion(info.versionFromServer);
    }
}
