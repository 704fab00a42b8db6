/*
 * Acts as the app's data layer, wrapping a SourcesDatabase and a private SharedPreferences file.
 * Each database method builds a new background task around the shared database and executes it, so
 * results arrive only through the callback it is given. Each network method builds a fresh
 * ServerApi from the stored base URL and prints, rather than rethrows, any exception raised while
 * building or enqueuing the call. It also downloads files into a public Downloads subfolder and
 * deletes a cache folder there.
 */
package app.sources;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import app.addons.AddonsModel;
import app.browse.BrowseModel;
import app.data.dao.task.LoadAddonsPageTask;
import app.data.dao.task.LoadAddonsTask;
import app.data.dao.task.SaveAddonsTask;
import app.data.dao.task.ShuffleAddonsTask;
import app.mods.maps.core.network.sources.SourcesLoader;
import addons.AdapterMarker;
import app.sources.billing.DownloadSource;
import app.sources.download.Downloader;
import maps.ModelMarker;
import app.sources.addon.Addon;
import app.model.entity.MapItem;
import purchase.ItemMarker;
import purchase.PurchasePresenter;
import app.sources.server.ServerApi;
import app.sources.server.ServerInfoCallback;
import app.sources.server.ServerInfoLoader;
import app.sources.server.ServerVersionCallback;
import app.sources.tasks.LoadPagedSourcesTask;
import app.sources.tasks.LoadSourcesTask;
import app.sources.tasks.SaveSourcesTask;
import app.sources.tasks.ShuffleSourcesTask;

import com.google.gson.Gson;

import com.weltatra.feretoplan.cekopafik.database.SourcesDatabase;

import org.apache.commons.io.FileUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class SourcesRepository implements
        AdapterMarker,
        ModelMarker,
        DownloadSource,
        ItemMarker,
        BrowseModel,
        AddonsModel

{
    public SharedPreferences preferences;
    public SourcesDatabase database;


    public SourcesRepository(Context context, SourcesDatabase database) {
        this.database = database;
        // This one preferences file holds both the "server.url" base address read by
        // createServerApi and the server values written by fetchServerInfo.
        preferences = context.getSharedPreferences("com.jworld.ib.minecraftmaps.repository.shared.preference", Context.MODE_PRIVATE);}

    /**
     * The one client checkServerVersion, fetchServerInfo and loadSources use. Its base URL is the
     * "server.url" setting, which defaults to the content server.
     */
    public ServerApi createServerApi() {
        return new Retrofit.Builder()
                .baseUrl(preferences.getString("server.url", "https://files.example/files/Maps_Addons_New/plists/zombie/v2noads/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build().create(ServerApi.class);
    }

    public void checkServerVersion(ServerInfoLoader.Listener listener) {

        ServerInfoLoader serverInfoLoader = new ServerInfoLoader(listener);

        try {

            ServerApi serverApi = createServerApi();

            // The call is asynchronous, so the version reaches the listener later through
            // ServerVersionCallback and the ServerInfoLoader wrapped around it.
            serverApi.getVersionInfo().enqueue(new ServerVersionCallback(serverInfoLoader));

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    public void processSources(List<MapItem> items, SaveSourcesTask.SaveCallback callback) {

        new SaveSourcesTask(database, items, callback).execute();

    }

    public void processAddons(List<Addon> items, SaveAddonsTask.SaveAddonsCallback callback) {

        new SaveAddonsTask(database, items, callback).execute();

    }

    public void shuffleSources(ShuffleSourcesTask.ShuffleCallback callback) {

        new ShuffleSourcesTask(database, callback).execute();

    }

    public void shuffleAddons(ShuffleAddonsTask.ShuffleAddonsCallback callback) {

        new ShuffleAddonsTask(database, callback).execute();

    }

    /**
     * Limit and offset are passed unchanged to the task, so paging rules live there.
     */
    public void loadSources(int limit, int offset, LoadPagedSourcesTask.PageCallback callback) {

        new LoadPagedSourcesTask(database, limit, offset, callback).execute();

    }

    public void loadAddons(int limit, int offset, LoadAddonsPageTask.LoadAddonsPageCallback callback) {

        new LoadAddonsPageTask(database, limit, offset, callback).execute();

    }

    /**
     * Unlike the paged overload, which reads the local database, this one fetches the list from
     * the server.
     */
    public void loadSources(SourcesLoader.Listener listener) {

        try {

            ServerApi serverApi = createServerApi();

            new SourcesLoader(listener).load(serverApi);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void clearCache() {
        final File downloadDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        final File imagesCacheDirectory = new File(downloadDir +
                File.separator + "Minecraft Sources" + File.separator);
        // isDirectory is only true for a path that exists, so this amounts to an existence check.
        if (imagesCacheDirectory.exists() || imagesCacheDirectory.isDirectory()) {
            // File.delete only removes a file or an empty directory; when it fails,
            // FileUtils.deleteDirectory removes the folder and its contents recursively.
            if (!imagesCacheDirectory.delete()) {
                try {
                    FileUtils.deleteDirectory(imagesCacheDirectory);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void loadSourcesList(LoadSourcesTask.SourcesCallback callback) {

        new LoadSourcesTask(database, callback).execute();

    }

    public void loadAddonList(LoadAddonsTask.LoadAddonsCallback callback) {

        new LoadAddonsTask(database, callback).execute();

    }

    public void downloadFile(boolean isAddon, String url, Downloader.DownloadListener listener) {

        // The same URL always yields the same number, and therefore the same file name; the hash
        // can be negative, giving names such as WORLD-123.mcworld.
        int urlID = url.hashCode();

        final File downloadDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        final File outputDirectory = new File(downloadDir +
                File.separator + "Sources Download");

        if (!outputDirectory.exists()) {
            // If the folder cannot be created, the method returns without starting a download, and
            // the listener is never called.
            if (!outputDirectory.mkdirs()) {
                return;
            }
        }

        String name = "WORLD";

        String extension = ".mcworld";

        // Addons are saved as ADDON<hash>.mcpack and worlds as WORLD<hash>.mcworld.
        if (isAddon) {
            name = "ADDON";
            extension = ".mcpack";
        }

        File output = new File(outputDirectory, name + urlID + extension);

        // here we're executing downloader
        Downloader downloader = new Downloader(output, listener);
        downloader.execute(url);
    }

    public void fetchServerInfo(PurchasePresenter.Callback callback) {

        // The cast tells the compiler which interface the lambda implements, choosing the
        // ServerInfoLoader constructor that takes an InfoCallback.
        ServerInfoLoader serverInfoLoader = new ServerInfoLoader((ServerInfoLoader.InfoCallback) serverInfo -> {

            SharedPreferences.Editor editor = preferences.edit();

            editor.putString("com.jworld.ib.minecraftmaps.repository.version.on.server", serverInfo.versionFromServer);
            editor.putString("com.jworld.ib.minecraftmaps.repository.gif.url", serverInfo.gifUrl);
            editor.putString("com.jworld.ib.minecraftmaps.repository.premium_text", serverInfo.premiumFeatureText);
            editor.putString("com.jworld.ib.minecraftmaps.repository.premium_sub_premium", serverInfo.premiumSubText);
            editor.putString("com.jworld.ib.minecraftmaps.repository.sub_button_premium", serverInfo.premiumSubButton);

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so code that runs after onDone already reads the new values.
            editor.apply();

            callback.onDone();

        });

        try {

            ServerApi serverApi = createServerApi();

            serverApi.getServerInfo().enqueue(new ServerInfoCallback(serverInfoLoader));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
