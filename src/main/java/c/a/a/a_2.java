package c.a.a;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

/**
 * Circle indicator implementation
 *
 */
public class a_2 extends LinearLayout {

    // indicator margin, width and height in pixels
    public int b = -1;
    public int c_4 = -1;
    public int d = -1;
    // position of the selected indicator, -1 when none is selected
    public int k = -1;

    // animators of the selected (g, i) and the unselected (h, j) state; i and j run instantly
    public Animator g;
    public Animator h;
    public Animator i;
    public Animator j;

    // background resources of the selected and the unselected indicator
    public int e;
    public int f;


    /**
     * Every constructor runs the same initialisation, so views built in code and views inflated
     * from XML start from the same settings.
     */
    public a_2(Context context) {
        super(context);
        a(context, null);
    }


    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(context, attrs);
    }


    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a(context, attrs);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public a_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        a(context, attrs);
    }


    /**
     * Initialize
     *
     * @param context the context
     * @param attrs   the attributes of XML tag that is inflating the view.
     */
    public final void a(Context context, AttributeSet attrs) {

        c.a.a.b_2 config = new c.a.a.b_2();

        // With no XML attributes, the config keeps its own defaults.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, e_2.BaseCircleIndicator);
            // -1 marks a size that was not given in XML, the same value the fields start with.
            config.a = typedArray.getDimensionPixelSize(
                    e_2.BaseCircleIndicator_ci_width, -1);
            config.b = typedArray.getDimensionPixelSize(
                    e_2.BaseCircleIndicator_ci_height, -1);
            config.c_4 = typedArray.getDimensionPixelSize(
                    e_2.BaseCircleIndicator_ci_margin, -1);

            // Falls back to the scale-with-alpha animator. A reverse animator of 0 means none was
            // set.
            config.d = typedArray.getResourceId(e_2.BaseCircleIndicator_ci_animator, c_2.scale_with_alpha);
            config.e = typedArray.getResourceId(e_2.BaseCircleIndicator_ci_animator_reverse, 0);
            config.f = typedArray.getResourceId(e_2.BaseCircleIndicator_ci_drawable, d_2.white_radius);
            // If no unselected drawable is given, the selected drawable is used for both states.
            config.g = typedArray.getResourceId(e_2.BaseCircleIndicator_ci_drawable_unselected,
                                                                    config.f);
            config.h = typedArray.getInt(e_2.BaseCircleIndicator_ci_orientation, -1);
            config.i = typedArray.getInt(e_2.BaseCircleIndicator_ci_gravity, -1);

            // The TypedArray is recycled once every attribute has been read. No value may be read
            // from it after this.
            typedArray.recycle();

        }

        c(config);
    }


    /**
     * Applies the config: sizes (5dp when not given), the animators, the drawables, the
     * orientation and the gravity.
     */
    public void c(b_2 config) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int fiveDp = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics) + 0.5f);
        c_4 = config.a < 0 ? fiveDp : config.a;
        d = config.b < 0 ? fiveDp : config.b;
        b = config.c_4 < 0 ? fiveDp : config.c_4;

        g = AnimatorInflater.loadAnimator(getContext(), config.d);
        i = AnimatorInflater.loadAnimator(getContext(), config.d);
        i.setDuration(0);
        h = reverseAnimator(config);
        j = reverseAnimator(config);
        j.setDuration(0);

        e = config.f;
        f = config.g == 0 ? config.f : config.g;
        setOrientation(config.h == VERTICAL ? VERTICAL : HORIZONTAL);
        setGravity(config.i >= 0 ? config.i : Gravity.CENTER);
    }

    /**
     * The animator of a dot that loses the selection: the reverse animator, or else the selection
     * animator played backwards.
     */
    public Animator reverseAnimator(b_2 config) {
        if (config.e != 0) {
            return AnimatorInflater.loadAnimator(getContext(), config.e);
        }
        Animator animator = AnimatorInflater.loadAnimator(getContext(), config.d);
        animator.setInterpolator(new ReverseInterpolator());
        return animator;
    }

    /**
     * Makes `count` dots. The dot at `position` starts selected, the others unselected.
     */
    public void a(int count, int position) {
        removeAllViews();
        for (int n = 0; n < count; n++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(n == position ? e : f);
            LayoutParams params = new LayoutParams(c_4, d);
            if (getOrientation() == HORIZONTAL) {
                params.leftMargin = b;
                params.rightMargin = b;
            } else {
                params.topMargin = b;
                params.bottomMargin = b;
            }
            addView(dot, params);
            Animator animator = n == position ? i : j;
            animator.setTarget(dot);
            animator.start();
            animator.end();
        }
        k = position;
    }

    /**
     * Moves the selection to `position`: that dot animates with g, the previous one with h.
     */
    public void b(int position) {
        if (k == position) return;
        if (g.isRunning()) g.end();
        if (h.isRunning()) h.end();
        View old = getChildAt(k);
        if (old != null) {
            old.setBackgroundResource(f);
            h.setTarget(old);
            h.start();
        }
        View selected = getChildAt(position);
        if (selected != null) {
            selected.setBackgroundResource(e);
            g.setTarget(selected);
            g.start();
        }
        k = position;
    }

    /**
     * Plays an animation backwards.
     */
    public static class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }

    protected Animator createAnimatorPlaceholderRemoved;
}
