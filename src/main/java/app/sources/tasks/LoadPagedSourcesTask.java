package app.sources.tasks;

import android.os.AsyncTask;

import app.data.dao.MapDao;
import app.model.entity.MapItem;

import com.weltatra.feretoplan.cekopafik.database.SourcesDatabase;

import java.util.List;

/**
 * Loads one page of map items in the background. Limit and offset are fixed at construction, and
 * an AsyncTask runs only once, so each page needs a new task.
 */
public class LoadPagedSourcesTask extends AsyncTask<Void, Void, List<MapItem>> {

    public SourcesDatabase database;
    public PageCallback callback;
    public int limit;
    public int offset;

    public interface PageCallback {
        void onPageLoaded(List<MapItem> sources);
    }

    public LoadPagedSourcesTask(SourcesDatabase database, int limit, int offset, PageCallback callback) {
        this.database = database;
        this.limit = limit;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public List<MapItem> doInBackground(Void... voids) {
        // Limit and offset go straight to getMapsPage with no range check.
        return ((MapDao) database.mapDao()).getMapsPage(limit, offset);
    }

    @Override
    public void onPostExecute(List<MapItem> sources) {
        super.onPostExecute(sources);
        callback.onPageLoaded(sources);
    }
}
