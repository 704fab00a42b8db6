package app.data.dao.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.data.dao.AddonDao2;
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

    AddonDao2 addonDao = (AddonDao2) database.addonDao();
    List<Addon> list = addonDao.getAddons();
    ArrayList<Addon> shuffledList = new ArrayList<>();
    // After the shuffle, the first pass is skipped because element 0 is compared with itself. Each
    // later pass adds the element before the current one. Example: 5 addons give 4, 30 give 10,
    // and 1 gives none, provided no two addons are equal.
    if(list.size() > 0) {
      Collections.shuffle(list);
      int count = 0;
      for(Addon addon: list) {
        Addon pickedAddon = list.get(count);
        if(count < 10) {
          if(pickedAddon.equals(addon)) {
            continue;
          }
          shuffledList.add(pickedAddon);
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
