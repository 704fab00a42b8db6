// Stand-in for the support library's ViewPager: shows the adapter's current page, turns pages on
// setCurrentItem or a horizontal swipe, and tells the page listeners.
package androidx.viewpager.widget;

import a.x.a.a_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    /** Page listener: a(position, offset, offsetPixels) scrolled, b(position) selected, a(state) state. */
    public interface j {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);

        void a(int state);
    }

    public final List<j> listeners = new ArrayList<>();
    public a_2 adapter;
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

    public void a(j listener) {
        listeners.add(listener);
    }

    public a_2 getAdapter() {
        return adapter;
    }

    public void setAdapter(a_2 newAdapter) {
        if (adapter != null && page != null) adapter.a(this, current, page);
        adapter = newAdapter;
        current = 0;
        page = newAdapter != null && newAdapter.a() > 0 ? newAdapter.a(this, 0) : null;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.a() == 0) return;
        item = Math.max(0, Math.min(item, adapter.a() - 1));
        if (item == current && page != null) return;
        if (page != null) adapter.a(this, current, page);
        current = item;
        page = adapter.a(this, item);
        for (j listener : new ArrayList<>(listeners)) listener.b(item);
    }

    /** Tracks a horizontal drag; a release past a quarter of the width turns the page. */
    public boolean swipe(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        float dx = event.getX() - downX;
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
