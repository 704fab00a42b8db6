// Stand-in for the support library's FragmentManager: keeps the activity's fragments by tag, shows
// one per container and moves the shown ones through the activity's lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentManager {

    public final Activity activity;
    public final List<Fragment> added = new ArrayList<>();
    public final Map<String, Fragment> tags = new HashMap<>();
    public final Map<Integer, Fragment> shown = new HashMap<>();
    public final Map<Fragment, View> views = new HashMap<>();
    /**
     * Only names are kept and nothing pops them, while the library undoes a replace on back.
     */
    public final List<String> backStack = new ArrayList<>();
    /** 0 created or stopped, 1 started, 2 resumed. */
    public int state;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public Fragment findFragmentByTag(String tag) {
        return tags.get(tag);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void replace(int containerId, Fragment fragment, String tag) {
        if (tag != null) tags.put(tag, fragment);
        Fragment old = shown.get(containerId);
        if (old == fragment) return;
        ViewGroup container = activity.findViewById(containerId);
        if (old != null) {
            if (state == 2) old.onPause();
            if (state >= 1) old.onStop();
            // The old fragment is stopped and loses its view but is not destroyed here; the
            // library destroys a replaced fragment that is not on the back stack.
            container.removeView(views.remove(old));
        }
        shown.put(containerId, fragment);
        fragment.host = activity;
        if (!added.contains(fragment)) {
            added.add(fragment);
            fragment.onCreate(null);
        }
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (view != null) {
            views.put(fragment, view);
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        if (state >= 1) fragment.onStart();
        if (state == 2) fragment.onResume();
    }

    public void move(int to) {
        for (; state < to; state++) {
            for (Fragment fragment : new ArrayList<>(shown.values())) {
                if (state == 0) fragment.onStart(); else fragment.onResume();
            }
        }
        for (; state > to; state--) {
            for (Fragment fragment : new ArrayList<>(shown.values())) {
                if (state == 2) fragment.onPause(); else fragment.onStop();
            }
        }
    }

    public void destroy() {
        move(0);
        for (Fragment fragment : added) fragment.onDestroy();
    }
}
