// Stand-in for the support library's FragmentTransaction: one replace, applied at once on commit.
package androidx.fragment.app;

public class FragmentTransaction {

    public final FragmentManager manager;
    public int containerId;
    public Fragment fragment;
    public String tag;
    public String name;

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        // A later replace overwrites this one; the library applies each.
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
        return this;
    }

    /** Names the back stack entry (kept in the manager's list). */
    public FragmentTransaction addToBackStack(String name) {
        this.name = name;
        return this;
    }

    public void commit() {
        // The library's commit instead runs later, on the main thread.
        manager.replace(containerId, fragment, tag);
        if (name != null) manager.backStack.add(name);
    }
}
