// Stand-in for Glide's application-version signature: a key made of the app's package and version code.
package b.c.a.t;

import android.content.Context;
import android.content.pm.PackageManager;

public final class a_2 {

    public static b.c.a.o.f_2 a(Context context) {
        long version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            version = 0;
        }
        return new b.c.a.o.f_2(context.getPackageName() + "@" + version);
    }
}
