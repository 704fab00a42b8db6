/*
 * requestedAt holds the item count at the last request and starts at -1, so the first trigger
 * needs only 19 items. Scrolling back up or to the left never triggers a request.
 */
package app.widget.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the user scrolls within THRESHOLD rows of the end; asks again only
 * after the item count has grown by a full PAGE, so a shorter page ends the paging.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int THRESHOLD = 5;
    public static final int PAGE = 20;

    public LinearLayoutManager layoutManager;
    public LoadCallback callback;
    public int requestedAt = -1;

    public interface LoadCallback {
        void loadNextPage();
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager, LoadCallback callback) {
        this.layoutManager = layoutManager;
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        int count = layoutManager.getItemCount();
        // Example: after a request at count 20, the next one needs count >= 40. If a page brings
        // only 15 items, the count stays at 35 and no further page is asked for.
        if ((dy > 0 || dx > 0) && count >= requestedAt + PAGE
                && layoutManager.findLastVisibleItemPosition() + THRESHOLD >= count) {
            // Recorded before the callback, so scroll events that arrive while the page is loading
            // do not ask for it a second time.
            requestedAt = count;
            callback.loadNextPage();
        }
    }
}
