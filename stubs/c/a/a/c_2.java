// Stands in for the circle indicator library's animator resource holder; reads the app's R.
package c.a.a;

import com.zombie.addons.mods.apocalypse.maps.R;

public final class c_2 {

    public static final int scale_with_alpha = R.animator.scale_with_alpha;
}
