/*
 * Inserts a list of map items in the background inside one transaction on the DAO's database, then
 * notifies the callback on the main thread.
 */
package app.sources.tasks;

import android.os.AsyncTask;

import app.data.dao.MapDao;
import app.model.entity.MapItem;

import com.weltatra.feretoplan.cekopafik.database.SourcesDatabase;

import java.util.List;

public class SaveSourcesTask extends AsyncTask<Void, Void, Void> {

    public SourcesDatabase database;
    public List<MapItem> sources;
    public SaveCallback callback;

    public interface SaveCallback {
        void onSourcesSaved();
    }

    public SaveSourcesTask(SourcesDatabase database, List<MapItem> sources, SaveCallback callback) {
        this.database = database;
        this.sources = sources;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        MapDao dao = (MapDao) database.mapDao();
        // insert all items inside one database transaction
        dao.__db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful() is skipped and the exception leaves doInBackground.
            dao.__preparedStmtOfInsertMaps.insert(sources);
            dao.__db.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally so the transaction is always closed; without the
            // success mark the inserts are rolled back.
            dao.__db.endTransaction();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Reached only when doInBackground returned normally, so the callback means the insert
        // committed.
        callback.onSourcesSaved();
    }
}
