/*
 * Calls ViewUtil.fadeIn on a view, then reposts itself on the billing activity's handler 7000 ms
 * later. Once posted, it keeps running every seven seconds until it is removed from that handler.
 */
package billing;

import android.view.View;

import app.util.ViewUtil;

import com.weltatra.feretoplan.cekopafik.activity.billing.BillingActivity;

public class FadeInRunnable implements Runnable {

    public final View view;

    public final BillingActivity activity;

    public FadeInRunnable(final BillingActivity activity,
                   final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        ViewUtil.fadeIn(view, 1000.00f,
                1600L);
        // Schedules itself again after 7 seconds
        activity.handler.postDelayed(this,
                7000L);
    }
}
