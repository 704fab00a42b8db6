// Stand-in for the support library's AppCompatActivity: toolbar as action bar, up navigation,
// default back, and a fragment manager that follows the activity's lifecycle.
package a.b.k;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public class i extends Activity {

    public final a.k.a.i fragments = new a.k.a.i(this);
    public final Back f = new Back();
    public Toolbar toolbar;

    public void a(Toolbar toolbar) {
        this.toolbar = toolbar;
        setActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> E());
    }

    public SupportActionBar A() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new SupportActionBar(bar);
    }

    /** Up navigation; by default the same as back. */
    public boolean E() {
        f.a();
        return true;
    }

    public a.k.a.i v() {
        return fragments;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return E();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.move(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.move(2);
    }

    @Override
    protected void onPause() {
        fragments.move(1);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.move(0);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.destroy();
        super.onDestroy();
    }

    /** The default back handling, reachable even when a subclass overrides onBackPressed. */
    public class Back {
        public void a() {
            i.super.onBackPressed();
        }
    }
}
