// Stand-in for the MultiDex installer: on a JVM every class is on one class path, so there is nothing to load.
package a.o;

import android.content.Context;

public final class a_2 {

    public static void b(Context context) {
    }
}
