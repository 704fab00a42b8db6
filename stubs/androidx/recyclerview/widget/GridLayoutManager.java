// Stand-in for the support library's GridLayoutManager: a vertical list of rows of spanCount items.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        span = spanCount;
    }
}
