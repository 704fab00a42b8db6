/*
 * Picks up to ten addons in random order on a background thread and passes them to the callback on
 * the main thread. doInBackground reads all addons through the DAO, shuffles that list in place
 * and copies its front into a new list, which onPostExecute forwards.
 */
package app.data.dao.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.data.dao.AddonDao_Impl;
import app.sources.addon.Addon;

import com.weltatra.feretoplan.cekopafik.database.SourcesDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShuffleAddonsTask extends AsyncTask<Void, Void, ArrayList<Addon>> {

  public SourcesDatabase database;

  public ShuffleAddonsCallback callback;

  public ShuffleAddonsTask(SourcesDatabase database, ShuffleAddonsCallback callback) {
    this.database = database;
    this.callback = callback;
  }

  @SuppressLint("NewApi")
  @Override
  public ArrayList<Addon> doInBackground(Void... voids) {

    AddonDao_Impl addonDao = (AddonDao_Impl) database.addonDao();
    List<Addon> list = addonDao.getAddons();
    // The list is created before the size check, so an empty table still gives the callback an
    // empty list, not null.
    ArrayList<Addon> shuffledList = new ArrayList<>();
    // After the shuffle, each pass adds the current element, up to 10. Example: 5 addons give 5,
    // 30 give 10, and 1 gives 1.
    if(list.size() > 0) {
      // The shuffle reorders the list returned by getAddons itself. Any ten taken from its front
      // are a random pick of all rows.
      Collections.shuffle(list);
      int count = 0;
      for(Addon addon: list) {
        if(count < 10) {
          shuffledList.add(addon);
          count++;
        }
      }
    }
    return shuffledList;
  }

  @Override
  public void onPostExecute(ArrayList<Addon> addons) {
    super.onPostExecute(addons);
    callback.onShuffled(addons);
  }

  public interface ShuffleAddonsCallback {
    public void onShuffled(ArrayList<Addon> addonArrayList);
  }
}
