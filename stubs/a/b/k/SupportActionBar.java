// Stand-in for the support library's ActionBar: forwards the home options to the platform bar.
package a.b.k;

import android.app.ActionBar;

public class SupportActionBar {

    public final ActionBar bar;

    public SupportActionBar(ActionBar bar) {
        this.bar = bar;
    }

    public void c(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void d(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }
}
