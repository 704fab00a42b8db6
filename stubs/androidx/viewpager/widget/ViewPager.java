// Stand-in for the support library's ViewPager: shows the adapter's current page, turns pages on
// setCurrentItem or a horizontal swipe, and tells the page listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public final List<OnPageChangeListener> listeners = new ArrayList<>();
    public PagerAdapter adapter;
    public int current;
    /** The object the adapter made for the current page. */
    public Object page;
    public float downX;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null && page != null) adapter.destroyItem(this, current, page);
        adapter = newAdapter;
        current = 0;
        page = newAdapter != null && newAdapter.getCount() > 0 ? newAdapter.instantiateItem(this, 0) : null;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && page != null) return;
        if (page != null) adapter.destroyItem(this, current, page);
        current = item;
        // Only the current page exists here; the library also keeps neighbouring pages.
        page = adapter.instantiateItem(this, item);
        // Only onPageSelected is ever sent; the library also reports scroll offsets and
        // scroll-state changes.
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageSelected(item);
    }

    /** Tracks a horizontal drag; a release past a quarter of the width turns the page. */
    public boolean swipe(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        float dx = event.getX() - downX;
        // A quarter-width drag turns the page at once, with no fling speed or animation, unlike
        // the library.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f) {
            setCurrentItem(current + (dx < 0 ? 1 : -1));
        }
        return Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swipe(event);
        return true;
    }
}
