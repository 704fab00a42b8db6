// Stand-in for Glide's entry point: hands out request managers for an activity or a context.
package b.c.a;

import android.app.Activity;
import android.content.Context;

public final class b_2 {

    public static k a(Activity activity) {
        return new k(activity);
    }

    public static k b(Context context) {
        return new k(context);
    }
}
