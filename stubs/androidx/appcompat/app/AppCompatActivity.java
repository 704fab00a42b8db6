// Stand-in for the support library's AppCompatActivity: toolbar as action bar, up navigation,
// and a fragment manager that follows the activity's lifecycle.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public final FragmentManager fragments = new FragmentManager(this);
    public Toolbar toolbar;

    public void setSupportActionBar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onSupportNavigateUp());
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // A new wrapper is made on each call; the library keeps one bar.
        return bar == null ? null : new ActionBar(bar);
    }

    /** Up navigation; by default the platform's back, even when a subclass overrides onBackPressed. */
    public boolean onSupportNavigateUp() {
        // The library instead navigates to the parent activity and returns false when none is
        // declared.
        super.onBackPressed();
        return true;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return onSupportNavigateUp();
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
}
