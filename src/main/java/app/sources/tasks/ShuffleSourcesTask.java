/*
 * Picks up to ten map items in random order as a featured list. doInBackground loads every item,
 * shuffles them in place and copies the first ten of the shuffled order. onPostExecute then passes
 * the result to the callback on the main thread.
 */
package app.sources.tasks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.data.dao.MapDao;
import app.model.entity.MapItem;

import com.weltatra.feretoplan.cekopafik.database.SourcesDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShuffleSourcesTask extends AsyncTask<Void, Void, ArrayList<MapItem>> {

    public SourcesDatabase database;
    public ShuffleCallback callback;

    public interface ShuffleCallback {
        void onSourcesShuffled(ArrayList<MapItem> sources);
    }

    public ShuffleSourcesTask(SourcesDatabase database, ShuffleCallback callback) {
        this.database = database;
        this.callback = callback;
    }

    @SuppressLint("NewApi")
    @Override
    public ArrayList<MapItem> doInBackground(Void... voids) {
        List<MapItem> sources = ((MapDao) database.mapDao()).getMaps();
        ArrayList<MapItem> featured = new ArrayList<>();
        // With no rows the shuffle is skipped and an empty list is returned, so the callback still
        // fires.
        if (sources.size() > 0) {
            Collections.shuffle(sources);
            int count = 0;
            // With 25 rows the loop visits all 25 but copies only the first 10; with 4 rows all 4
            // are copied.
            for (MapItem source : sources) {
                // Each pass adds the loop element. Adding stops once ten are taken.
                if (count < 10) {
                    featured.add(source);
                    count++;
                }
            }
        }
        return featured;
    }

    @Override
    public void onPostExecute(ArrayList<MapItem> sources) {
        super.onPostExecute(sources);
        callback.onSourcesShuffled(sources);
    }
}
