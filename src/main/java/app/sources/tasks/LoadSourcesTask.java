/*
 * Reads all map items from the database on a background thread and hands the list to the callback
 * in onPostExecute, which AsyncTask runs on the main thread. An AsyncTask instance runs only once,
 * so each reload needs a new task.
 */
package app.sources.tasks;

import android.os.AsyncTask;

import app.data.dao.MapDao;
import app.model.entity.MapItem;

import com.weltatra.feretoplan.cekopafik.database.SourcesDatabase;

import java.util.List;

public class LoadSourcesTask extends AsyncTask<Void, Void, List<MapItem>> {

    public SourcesDatabase database;
    public SourcesCallback callback;

    public interface SourcesCallback {
        void onSourcesLoaded(List<MapItem> sources);
    }

    public LoadSourcesTask(SourcesDatabase database, SourcesCallback callback) {
        this.database = database;
        this.callback = callback;
    }

    @Override
    public List<MapItem> doInBackground(Void... voids) {
        // Any mapDao implementation other than MapDao fails this cast with ClassCastException.
        return ((MapDao) database.mapDao()).getMaps();
    }

    @Override
    public void onPostExecute(List<MapItem> sources) {
        super.onPostExecute(sources);
        // The list reaches the callback unchanged from getMaps.
        callback.onSourcesLoaded(sources);
    }
}
