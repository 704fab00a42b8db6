// Stands in for the circle indicator library's styleable resource holder; reads the app's R.
package c.a.a;

import com.zombie.addons.mods.apocalypse.maps.R;

public final class e_2 {

    public static final int[] BaseCircleIndicator = R.styleable.BaseCircleIndicator;
    public static final int BaseCircleIndicator_ci_width = R.styleable.BaseCircleIndicator_ci_width;
    public static final int BaseCircleIndicator_ci_height = R.styleable.BaseCircleIndicator_ci_height;
    public static final int BaseCircleIndicator_ci_margin = R.styleable.BaseCircleIndicator_ci_margin;
    public static final int BaseCircleIndicator_ci_animator = R.styleable.BaseCircleIndicator_ci_animator;
    public static final int BaseCircleIndicator_ci_animator_reverse = R.styleable.BaseCircleIndicator_ci_animator_reverse;
    public static final int BaseCircleIndicator_ci_drawable = R.styleable.BaseCircleIndicator_ci_drawable;
    public static final int BaseCircleIndicator_ci_drawable_unselected = R.styleable.BaseCircleIndicator_ci_drawable_unselected;
    public static final int BaseCircleIndicator_ci_orientation = R.styleable.BaseCircleIndicator_ci_orientation;
    public static final int BaseCircleIndicator_ci_gravity = R.styleable.BaseCircleIndicator_ci_gravity;
}
