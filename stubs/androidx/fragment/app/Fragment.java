// Stand-in for the support library's Fragment: the lifecycle hooks the fragment manager calls, and the host.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** Set by every lifecycle method of this base class. */
    public boolean F;
    public Activity host;

    public Activity k() {
        return host;
    }

    public void b(Bundle savedInstanceState) {
        F = true;
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    public void m0() {
        F = true;
    }

    public void n0() {
        F = true;
    }

    public void i0() {
        F = true;
    }

    public void o0() {
        F = true;
    }

    public void Z() {
        F = true;
    }
}
