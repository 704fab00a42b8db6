// Stands in for the circle indicator library's drawable resource holder; reads the app's R.
package c.a.a;

import com.zombie.addons.mods.apocalypse.maps.R;

public final class d_2 {

    public static final int white_radius = R.drawable.white_radius;
}
