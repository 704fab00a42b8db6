/*
 * A LinearLayout of small dot views that marks one selected position. Construction reads XML
 * attributes into a Config, and initialize turns that into pixel sizes, four animators, two
 * backgrounds, an orientation and a gravity. createIndicators rebuilds the dots and sets each
 * one's state at once with the zero-duration animators. animatePageSelected then moves the
 * selection with the timed animators. lastPosition links the two calls, so createIndicators must
 * run before animatePageSelected has any dots to change.
 */
package me.relex.circleindicator;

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

import com.zombie.addons.mods.apocalypse.maps.R;

/**
 * Circle indicator implementation
 *
 */
public class BaseCircleIndicator extends LinearLayout {

    // indicator margin, width and height in pixels
    public int indicatorMargin = -1;
    public int indicatorWidth = -1;
    public int indicatorHeight = -1;
    // position of the selected indicator, -1 when none is selected
    public int lastPosition = -1;

    // animators of the selected and the unselected state; the immediate ones run instantly
    public Animator selectedAnimator;
    public Animator unselectedAnimator;
    public Animator immediateSelectedAnimator;
    public Animator immediateUnselectedAnimator;

    // background resources of the selected and the unselected indicator
    public int selectedBackgroundResId;
    public int unselectedBackgroundResId;


    /**
     * Every constructor runs the same initialisation, so views built in code and views inflated
     * from XML start from the same settings.
     */
    public BaseCircleIndicator(Context context) {
        super(context);
        init(context, null);
    }


    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Initialize
     *
     * @param context the context
     * @param attrs   the attributes of XML tag that is inflating the view.
     */
    public final void init(Context context, AttributeSet attrs) {

        Config config = new Config();

        // With no XML attributes, the config keeps its own defaults.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
            // -1 marks a size that was not given in XML, the same value the fields start with.
            config.width = typedArray.getDimensionPixelSize(
                    R.styleable.BaseCircleIndicator_ci_width, -1);
            config.height = typedArray.getDimensionPixelSize(
                    R.styleable.BaseCircleIndicator_ci_height, -1);
            config.margin = typedArray.getDimensionPixelSize(
                    R.styleable.BaseCircleIndicator_ci_margin, -1);

            // Falls back to the scale-with-alpha animator. A reverse animator of 0 means none was
            // set.
            config.animatorResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator, R.animator.scale_with_alpha);
            config.animatorReverseResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator_reverse, 0);
            config.backgroundResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable, R.drawable.white_radius);
            // If no unselected drawable is given, the selected drawable is used for both states.
            config.unselectedBackgroundId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable_unselected,
                                                                    config.backgroundResId);
            // Orientation and gravity stay -1 when absent; initialize then maps -1 to horizontal
            // and to Gravity.CENTER.
            config.orientation = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_orientation, -1);
            config.gravity = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_gravity, -1);

            // The TypedArray is recycled once every attribute has been read. No value may be read
            // from it after this.
            typedArray.recycle();

        }

        initialize(config);
    }


    /**
     * Applies the config: sizes (5dp when not given), the animators, the drawables, the
     * orientation and the gravity.
     */
    public void initialize(Config config) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: at density 1.5, 5dp
        // is 7.5 px and becomes 8.
        int fiveDp = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics) + 0.5f);
        // Any negative size counts as not given and becomes five dp; a size of 0 is kept as a real
        // size.
        indicatorWidth = config.width < 0 ? fiveDp : config.width;
        indicatorHeight = config.height < 0 ? fiveDp : config.height;
        indicatorMargin = config.margin < 0 ? fiveDp : config.margin;

        selectedAnimator = AnimatorInflater.loadAnimator(getContext(), config.animatorResId);
        // Inflated as a separate instance, so setting its duration to 0 does not shorten
        // selectedAnimator.
        immediateSelectedAnimator = AnimatorInflater.loadAnimator(getContext(), config.animatorResId);
        // With a duration of 0, the animator reaches its end values at once; createIndicators uses
        // this to set each dot's look.
        immediateSelectedAnimator.setDuration(0);
        unselectedAnimator = reverseAnimator(config);
        // reverseAnimator is called a second time for the same reason, so the immediate and timed
        // unselect animators stay independent.
        immediateUnselectedAnimator = reverseAnimator(config);
        immediateUnselectedAnimator.setDuration(0);

        selectedBackgroundResId = config.backgroundResId;
        // An unselected id of 0 counts as none and falls back to the selected drawable.
        unselectedBackgroundResId = config.unselectedBackgroundId == 0 ? config.backgroundResId : config.unselectedBackgroundId;
        // Only VERTICAL gives a vertical layout; -1 or any other value gives horizontal.
        setOrientation(config.orientation == VERTICAL ? VERTICAL : HORIZONTAL);
        setGravity(config.gravity >= 0 ? config.gravity : Gravity.CENTER);
    }

    /**
     * The animator of a dot that loses the selection: the reverse animator, or else the selection
     * animator played backwards.
     */
    public Animator reverseAnimator(Config config) {
        // 0 means no reverse animator resource was configured.
        if (config.animatorReverseResId != 0) {
            return AnimatorInflater.loadAnimator(getContext(), config.animatorReverseResId);
        }
        Animator animator = AnimatorInflater.loadAnimator(getContext(), config.animatorResId);
        // ReverseInterpolator maps the fraction f to |1 - f|, so the selection animation runs from
        // its end values back to its start values.
        animator.setInterpolator(new ReverseInterpolator());
        return animator;
    }

    /**
     * Makes `count` dots. The dot at `position` starts selected, the others unselected.
     */
    public void createIndicators(int count, int position) {
        // The old dots are removed first, so calling this again with a new count replaces the dots
        // instead of adding to them.
        removeAllViews();
        for (int n = 0; n < count; n++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(n == position ? selectedBackgroundResId : unselectedBackgroundResId);
            LayoutParams params = new LayoutParams(indicatorWidth, indicatorHeight);
            // Margins go on the sides that face the neighbouring dots, so two adjacent dots sit 2
            // × indicatorMargin apart.
            if (getOrientation() == HORIZONTAL) {
                params.leftMargin = indicatorMargin;
                params.rightMargin = indicatorMargin;
            } else {
                params.topMargin = indicatorMargin;
                params.bottomMargin = indicatorMargin;
            }
            addView(dot, params);
            Animator animator = n == position ? immediateSelectedAnimator : immediateUnselectedAnimator;
            animator.setTarget(dot);
            // start followed by end applies the final values to this dot immediately. The same
            // animator object is then retargeted to the next dot.
            animator.start();
            animator.end();
        }
        // Stored even when count is 0, so the next animatePageSelected knows which dot to
        // unselect.
        lastPosition = position;
    }

    /**
     * Moves the selection to `position`: that dot animates with selectedAnimator, the previous one
     * with unselectedAnimator.
     */
    public void animatePageSelected(int position) {
        // Selecting the position that is already selected does nothing.
        if (lastPosition == position) return;
        // A running animation is ended first, which leaves its dot at the final values before the
        // animator is retargeted.
        if (selectedAnimator.isRunning()) selectedAnimator.end();
        if (unselectedAnimator.isRunning()) unselectedAnimator.end();
        // getChildAt returns null for an index outside the children, including -1 before any dot
        // was selected, so that side is skipped.
        View old = getChildAt(lastPosition);
        if (old != null) {
            old.setBackgroundResource(unselectedBackgroundResId);
            unselectedAnimator.setTarget(old);
            unselectedAnimator.start();
        }
        View selected = getChildAt(position);
        if (selected != null) {
            selected.setBackgroundResource(selectedBackgroundResId);
            selectedAnimator.setTarget(selected);
            selectedAnimator.start();
        }
        lastPosition = position;
    }

    /**
     * Plays an animation backwards.
     */
    public static class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            // Example: 0 gives 1, 0.25 gives 0.75 and 1 gives 0.
            return Math.abs(1.0f - value);
        }
    }
}
