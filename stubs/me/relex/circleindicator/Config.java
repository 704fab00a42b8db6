// Stand-in for the CircleIndicator library's Config: the indicator's settings with their defaults.
package me.relex.circleindicator;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.zombie.addons.mods.apocalypse.maps.R;

public class Config {

    // width, height and margin in pixels; -1 for the default
    public int width = -1;
    public int height = -1;
    public int margin = -1;
    // animator and reverse animator (0: the animator played backwards)
    public int animatorResId = R.animator.scale_with_alpha;
    public int animatorReverseResId = 0;
    // selected and unselected drawable (0: the selected one)
    public int backgroundResId = R.drawable.white_radius;
    public int unselectedBackgroundId = 0;
    public int orientation = LinearLayout.HORIZONTAL;
    public int gravity = Gravity.CENTER;
}
