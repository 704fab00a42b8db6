// Stand-in for the support library's LinearLayoutManager: orientation, span, saved scroll offset,
// and the last item whose view shows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

public class LinearLayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public int orientation = VERTICAL;
    /** Items per row: 1 for a list. */
    public int span = 1;
    public RecyclerView rv;
    /** An offset to scroll to at the next layout. */
    public Integer pending;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // reverseLayout is ignored; the library lays items out from the end.
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (rv != null) rv.rebuild();
    }

    public int getItemCount() {
        return rv == null || rv.adapter == null ? 0 : rv.adapter.getItemCount();
    }

    public int findLastVisibleItemPosition() {
        return rv == null ? -1 : rv.lastVisible();
    }

    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // This saves a pixel offset, where the library saves the anchor item's position and its
        // offset.
        state.putInt("offset", pending != null ? pending : rv == null ? 0 : rv.offset());
        return state;
    }

    public void onRestoreInstanceState(Parcelable state) {
        if (state == null) return;
        pending = ((Bundle) state).getInt("offset");
        if (rv != null) rv.requestLayout();
    }
}
