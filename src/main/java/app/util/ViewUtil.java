/*
 * A single animation helper that drives translation and alpha together through one ObjectAnimator.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public final class ViewUtil {

    /**
     * The glare sweep: moves the view across by distance px over duration ms while it fades in
     * and out again.
     */
    public static void fadeIn(View view, float distance, long duration) {
        // Both properties share one fraction, so halfway through, alpha peaks at 1 while the view
        // has moved distance/2. Example: with distance 200, full opacity comes at 100 and the view
        // is invisible again at 200.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, distance),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f, 0f));
        animator.setDuration(duration);
        animator.start();
    }
}
