// Stand-in for Glide's entry point: hands out request managers for an activity or a context.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class Glide {

    /**
     * New each call; Glide reuses one per activity.
     */
    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
