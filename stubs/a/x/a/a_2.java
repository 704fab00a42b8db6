// Stand-in for the support library's PagerAdapter: the pages a ViewPager shows.
package a.x.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {

    /** Number of pages. */
    public abstract int a();

    /** Whether the view belongs to the page object. */
    public abstract boolean a(View view, Object object);

    /** Removes the page at the position from the container. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** Makes the page at the position, adds its view to the container and returns the page object. */
    public abstract Object a(ViewGroup container, int position);
}
