// Stand-in for Glide's request manager: starts requests for a context.
package b.c.a;

import android.content.Context;

public class k {

    public final Context context;

    public k(Context context) {
        this.context = context;
    }

    /** A request for a GIF; its first frame is shown. */
    public j f() {
        return new j(context);
    }

    public j a(String url) {
        j request = new j(context);
        request.G = url;
        request.M = true;
        return request;
    }
}
