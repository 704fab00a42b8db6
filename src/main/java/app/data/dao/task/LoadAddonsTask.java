/*
 * Reads every addon on a background thread and gives the list to the callback from onPostExecute,
 * which AsyncTask runs on the main thread. The callback must be set, since it is called without a
 * null check.
 */
package app.data.dao.task;

import android.os.AsyncTask;

import app.data.dao.AddonDao_Impl;
import app.sources.addon.Addon;

import com.weltatra.feretoplan.cekopafik.database.SourcesDatabase;

import java.util.List;

public class LoadAddonsTask extends AsyncTask<Void, Void, List<Addon>> {

  public SourcesDatabase database;

  public LoadAddonsCallback callback;

  public LoadAddonsTask(SourcesDatabase database, LoadAddonsCallback callback) {
    this.database = database;
    this.callback = callback;
  }

  @Override
  public List<Addon> doInBackground(Void... voids) {

    AddonDao_Impl addonDao = (AddonDao_Impl) database.addonDao();
    return addonDao.getAddons();
  }

  @Override
  public void onPostExecute(List<Addon> addons) {
    super.onPostExecute(addons);
    callback.onAddonsLoaded(addons);
  }

  public interface LoadAddonsCallback {

    public void onAddonsLoaded(List<Addon> addons);

  }
}
