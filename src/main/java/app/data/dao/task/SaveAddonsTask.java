/*
 * Writes a list of addons off the main thread, then tells the callback on the main thread that the
 * save is done. The rows go through the DAO's insertion adapter on the DAO's own database, so the
 * transaction covers the inserts.
 */
package app.data.dao.task;

import android.os.AsyncTask;

import app.data.dao.AddonDao_Impl;
import app.sources.addon.Addon;

import com.weltatra.feretoplan.cekopafik.database.SourcesDatabase;

import java.util.List;

public class SaveAddonsTask extends AsyncTask<Void, Void, Void> {

  public SourcesDatabase database;
  public List<Addon> addons;
  public SaveAddonsCallback callback;


  public SaveAddonsTask(SourcesDatabase database, List<Addon> addons,
                        SaveAddonsCallback callback) {
    this.database = database;
    this.addons = addons;
    this.callback = callback;
  }


  @Override
  public Void doInBackground(Void... voids) {

    AddonDao_Impl addonDao = (AddonDao_Impl) database.addonDao();
    // insert all addons inside one transaction
    addonDao.__db.beginTransaction();
    try {
      addonDao.__preparedStmtOfInsertAddons.insert(addons);
      // Marking the transaction successful lets endTransaction commit it. If insert throws, this
      // line is skipped, endTransaction rolls back every row, and onPostExecute is not reached.
      addonDao.__db.setTransactionSuccessful();
    } finally {
      addonDao.__db.endTransaction();
    }
    return null;
  }

  @Override
  public void onPostExecute(Void aVoid) {
    super.onPostExecute(aVoid);
    callback.onSaved();
  }

  public interface SaveAddonsCallback {
    void onSaved();
  }
}
