// Stand-in for the support library's PagerAdapter: the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * destroyItem and instantiateItem are abstract here; library defaults throw
 * UnsupportedOperationException.
 */
public abstract class PagerAdapter {

    /** Number of pages. */
    public abstract int getCount();

    /** Whether the view belongs to the page object. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Removes the page at the position from the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Makes the page at the position, adds its view to the container and returns the page object. */
    public abstract Object instantiateItem(ViewGroup container, int position);
}
