// Stand-in for the support library's RecyclerView: shows one bound view per adapter item as a
// vertical list, a horizontal row or a grid inside a scroll view, and tells scroll listeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public Adapter adapter;
    public LinearLayoutManager layout;
    public ItemAnimator animator = new SimpleItemAnimator();
    public final List<OnScrollListener> listeners = new ArrayList<>();
    /** One holder per adapter position, rebound in place while its view type stays. */
    public final List<ViewHolder> holders = new ArrayList<>();
    /** A ScrollView (vertical) or HorizontalScrollView holding {@link #list}. */
    public FrameLayout scroller;
    public LinearLayout list;
    public final Runnable changed = this::rebuild;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        listeners.add(listener);
    }

    public ItemAnimator getItemAnimator() {
        return animator;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public LinearLayoutManager getLayoutManager() {
        return layout;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layout = layoutManager;
        layoutManager.rv = this;
        rebuild();
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.mObservable.observers.remove(changed);
        adapter = newAdapter;
        holders.clear();
        if (newAdapter != null) newAdapter.mObservable.observers.add(changed);
        rebuild();
    }

    /** Creates or rebinds one view per item and lays them out as the layout manager says. */
    @SuppressWarnings("unchecked")
    public void rebuild() {
        // Unlike the library, which binds only on-screen items and reuses their holders, every
        // item is bound and laid out here, and the whole list is rebuilt on each change
        // notification.
        if (layout == null) return;
        boolean vertical = layout.orientation == VERTICAL;
        if (scroller == null || vertical != scroller instanceof ScrollView) {
            removeAllViews();
            scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
            scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                for (OnScrollListener listener : new ArrayList<>(listeners)) {
                    listener.onScrolled(this, x - oldX, y - oldY);
                }
            });
            list = new LinearLayout(getContext());
            list.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            scroller.addView(list, vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        list.removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) holders.remove(holders.size() - 1);
        LinearLayout row = list;
        for (int p = 0; p < count; p++) {
            int type = adapter.getItemViewType(p);
            ViewHolder holder = p < holders.size() ? holders.get(p) : null;
            if (holder == null || holder.type != type) {
                holder = adapter.onCreateViewHolder(this, type);
                if (p < holders.size()) holders.set(p, holder); else holders.add(holder);
            }
            holder.type = type;
            adapter.onBindViewHolder(holder, p);
            View view = holder.itemView;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (layout.span > 1) {
                if (p % layout.span == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(layout.span);
                    list.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((MarginLayoutParams) view.getLayoutParams());
                params.width = 0;
                params.weight = 1;
                row.addView(view, params);
            } else {
                list.addView(view);
            }
        }
    }

    /** Lays the content out now when no layout pass has done it yet (screen size if this view has none). */
    public void settle() {
        if (scroller == null || scroller.isInLayout()) return;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int w = getWidth() > 0 ? getWidth() : metrics.widthPixels;
        int h = getHeight() > 0 ? getHeight() : metrics.heightPixels;
        if (scroller.isLayoutRequested() || scroller.getWidth() != w || scroller.getHeight() != h) {
            scroller.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            scroller.layout(0, 0, w, h);
        }
    }

    /** The view that takes the item's place in the scroll direction: the item, or its grid row. */
    public View line(int position) {
        View view = holders.get(position).itemView;
        return layout.span > 1 ? (View) view.getParent() : view;
    }

    public int offset() {
        if (scroller == null) return 0;
        return scroller instanceof ScrollView ? scroller.getScrollY() : scroller.getScrollX();
    }

    public int lastVisible() {
        if (scroller == null) return -1;
        settle();
        boolean vertical = scroller instanceof ScrollView;
        int from = offset();
        int to = from + (vertical ? scroller.getHeight() : scroller.getWidth());
        int last = -1;
        for (int p = 0; p < holders.size(); p++) {
            View line = line(p);
            int start = vertical ? line.getTop() : line.getLeft();
            int end = vertical ? line.getBottom() : line.getRight();
            if (start < to && end > from) last = p;
        }
        return last;
    }

    @Override
    public void scrollBy(int x, int y) {
        if (scroller == null) return;
        settle();
        scroller.scrollBy(x, y);
    }

    public void scrollToPosition(int position) {
        if (scroller == null || position < 0 || position >= holders.size()) return;
        settle();
        View line = line(position);
        // This always puts the item at the top or left edge; the library's scrollToPosition with a
        // LinearLayoutManager scrolls only as far as needed to show it.
        scroller.scrollTo(line.getLeft(), line.getTop());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (layout != null && layout.pending != null && scroller != null) {
            int restored = layout.pending;
            layout.pending = null;
            if (scroller instanceof ScrollView) scroller.scrollTo(0, restored); else scroller.scrollTo(restored, 0);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        /** Observers of this adapter's data. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        /**
         * Only whole-set notification exists here; the library also has item and range
         * notifications that update just those positions.
         */
        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }
    }

    public static class AdapterDataObservable {

        public final List<Runnable> observers = new ArrayList<>();

        public void notifyChanged() {
            for (Runnable observer : new ArrayList<>(observers)) observer.run();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int type;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return type;
        }
    }

    public abstract static class OnScrollListener {

        /**
         * Only onScrolled exists here; the library also reports scroll state changes through
         * onScrollStateChanged.
         */
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemAnimator {
    }
}
