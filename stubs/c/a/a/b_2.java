// Stand-in for the CircleIndicator library's Config: the indicator's settings with their defaults.
package c.a.a;

import android.view.Gravity;
import android.widget.LinearLayout;

public class b_2 {

    // width, height and margin in pixels; -1 for the default
    public int a = -1;
    public int b = -1;
    public int c_4 = -1;
    // animator and reverse animator (0: the animator played backwards)
    public int d = c_2.scale_with_alpha;
    public int e = 0;
    // selected and unselected drawable (0: the selected one)
    public int f = d_2.white_radius;
    public int g = 0;
    public int h = LinearLayout.HORIZONTAL;
    public int i = Gravity.CENTER;
}
