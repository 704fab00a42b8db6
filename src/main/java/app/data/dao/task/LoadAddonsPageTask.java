/*
 * Loads one page of addons off the main thread. doInBackground queries the addon DAO with the
 * stored limit and offset. AsyncTask then passes the list to onPostExecute on the main thread,
 * which hands it to the callback.
 */
package app.data.dao.task;

import android.os.AsyncTask;

import app.data.dao.AddonDao_Impl;
import app.sources.addon.Addon;

import com.weltatra.feretoplan.cekopafik.database.SourcesDatabase;

import java.util.List;

public class LoadAddonsPageTask extends AsyncTask<Void, Void, List<Addon>> {

  public SourcesDatabase database;
  public int limit, offset;
  public LoadAddonsPageCallback callback;

  public LoadAddonsPageTask(SourcesDatabase database, int limit,
                            int offset, LoadAddonsPageCallback callback) {
    this.database = database;
    this.limit = limit;
    this.offset = offset;
    this.callback = callback;
  }

  @Override
  public List<Addon> doInBackground(Void... voids) {

    // The cast to AddonDao_Impl reaches the page query; it fails if addonDao() returns another
    // type.
    AddonDao_Impl addonDao = (AddonDao_Impl) database.addonDao();
    return addonDao.getAddonsPage(limit, offset);
  }

  @Override
  public void onPostExecute(List<Addon> addons) {
    super.onPostExecute(addons);
    callback.onPageLoaded(addons);
  }

  public interface LoadAddonsPageCallback {

    void onPageLoaded(List<Addon> addons);

  }
}
