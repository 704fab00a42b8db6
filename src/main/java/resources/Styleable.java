package resources;

import com.zombie.addons.mods.apocalypse.maps.R;

/**
 * Attribute sets of the app's custom views, as aapt orders them.
 */
public final class Styleable {

    public static final int[] TextViewOutline = R.styleable.TextViewOutline;
}
