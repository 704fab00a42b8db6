// Stand-in for the support library's SimpleItemAnimator: g turns change animations on or off (none are drawn here).
package a.q.c;

import androidx.recyclerview.widget.RecyclerView;

public class r extends RecyclerView.ItemAnimator {

    public boolean g = true;
}
