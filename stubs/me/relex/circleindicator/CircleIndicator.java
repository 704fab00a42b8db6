// Stand-in for the CircleIndicator library's view: dots for the pages of a ViewPager.
package me.relex.circleindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CircleIndicator extends BaseCircleIndicator {

    public ViewPager pager;

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps the pager; when it already has an adapter, makes one dot per page. */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // No page listener is added here; the library's setViewPager adds one so the dots follow
        // page turns.
        if (viewPager.getAdapter() != null) createIndicators(viewPager.getAdapter().getCount(), viewPager.getCurrentItem());
    }
}
