// Stand-in for the MultiDex installer: on a JVM every class is on one class path, so there is nothing to load.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    public static void install(Context context) {
    }
}
