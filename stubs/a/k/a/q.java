// Stand-in for the support library's FragmentTransaction: one replace, applied at once on commit.
package a.k.a;

import androidx.fragment.app.Fragment;

public class q {

    public final i manager;
    public int containerId;
    public Fragment fragment;
    public String tag;
    public String name;

    public q(i manager) {
        this.manager = manager;
    }

    public q a(int containerId, Fragment fragment, String tag) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
        return this;
    }

    /** Names the back stack entry (kept in the manager's list). */
    public q a(String name) {
        this.name = name;
        return this;
    }

    public void a() {
        manager.replace(containerId, fragment, tag);
        if (name != null) manager.backStack.add(name);
    }
}
