/*
 * Shows a vertical, paged list of maps and opens MapActivity for a tapped row. onCreate creates
 * the row list and presenter; onViewCreated builds the RecyclerView, its scroll listener and
 * adapter, then asks for the first page. Each page request goes to the presenter's model with the
 * presenter's onItemsLoaded as the callback, and results come back through the BrowseView methods
 * here. onViewCreated must run before onStart, onPause and the BrowseView calls, since they use
 * the layout manager, adapter and progress bar it sets. onPause and onDestroy release presenter
 * and storage.
 */
package com.weltatra.feretoplan.cekopafik.fragmet.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.sources.SourcesRepository;
import app.browse.BrowsePresenter;
import app.browse.BrowsePresenterImpl;
import app.browse.BrowseView;
import app.storage.AppStorage;
import adapter.MapsAdapter;
import app.widget.scroll.EndlessScrollListener;

import com.weltatra.feretoplan.cekopafik.activity.map.MapActivity;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Rows live in `items`, a list shared with the adapter, so appends show up only after
 * notifyDataChanged(). Each page requests 20 rows, starting at the current adapter size.
 */
public class MapsFragment extends Fragment implements BrowseView, EndlessScrollListener.LoadCallback {

    /**
     * Created in onCreate, before onViewCreated hands it to the adapter, so it exists when the
     * adapter is built.
     */
    public List<Object> items;
    public MapsAdapter adapter;
    public BrowsePresenter presenter;
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    /**
     * Null until the first onPause saves the layout manager's state.
     */
    public Parcelable scrollState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maps, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.items = new ArrayList<>();
        this.presenter = new BrowsePresenterImpl(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.fragment_maps_progress_bar);
        setProgressVisible(false);
        RecyclerView rv = view.findViewById(R.id.fragment_maps_recycler_view);
        ((SimpleItemAnimator) Objects.requireNonNull(rv.getItemAnimator())).setSupportsChangeAnimations(false);
        this.layoutManager = new LinearLayoutManager(requireActivity());
        this.layoutManager.setOrientation(RecyclerView.VERTICAL);
        // This fragment is the listener's LoadCallback, so scroll events call back into it.
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager, this);
        rv.addOnScrollListener(scrollListener);
        rv.setLayoutManager(layoutManager);
        // The adapter keeps a reference to `items`, so showItems() reaches it without copying.
        this.adapter = new MapsAdapter(items, item -> MapActivity.launch(requireActivity(), item));
        rv.setAdapter(adapter);
        // The first page is requested as soon as the list is wired, without waiting for a scroll.
        loadNextPage();
    }

    @Override
    public void onDestroy() {
        // Storage is reached through the presenter's field and released only if the presenter
        // holds one.
        AppStorage storage = ((BrowsePresenterImpl) presenter).storage;
        if (storage != null) {
            storage.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ((BrowsePresenterImpl) presenter).release();
        // Saved here and restored in onStart(), so the list keeps its scroll position across pause
        // and resume.
        this.scrollState = this.layoutManager.onSaveInstanceState();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.layoutManager.onRestoreInstanceState(this.scrollState);
    }

    @Override
    public void onResume() {
        BrowsePresenterImpl browsePresenter = (BrowsePresenterImpl) presenter;
        // Refresh the list only once after premium is detected.
        if (browsePresenter.storage.isPremium() && !browsePresenter.refreshed) {
            browsePresenter.view.notifyDataChanged();
            browsePresenter.refreshed = true;
        }
        // Once any items have loaded, the full-screen progress bar is hidden on return to this
        // screen.
        if (browsePresenter.loadedCount > 0) {
            browsePresenter.view.setProgressVisible(false);
        }
        super.onResume();
    }

    @Override
    public void showItems(List<Object> list) {
        // Appends without notifying the adapter. Callers must call notifyDataChanged()
        // afterwards.
        items.addAll(list);
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's maps rather than `items` directly.
        return adapter.getMaps().size();
    }

    @Override
    public void loadNextPage() {
        // The offset is the number of maps already shown: after two pages of 20 it is 40, so the
        // next request starts at row 40.
        int offset = adapter.getMaps().size();
        BrowsePresenterImpl browsePresenter = (BrowsePresenterImpl) presenter;
        // Request the next 20 items, starting after the ones already shown; the footer shows until
        // they arrive.
        setLoading(true);
        ((SourcesRepository) browsePresenter.model).loadSources(EndlessScrollListener.PAGE, offset,
                browsePresenter::onItemsLoaded);
    }

    @Override
    public void setLoading(boolean hasMore) {
        // The footer flag changes the adapter's row count, so the whole adapter is refreshed after
        // setting it.
        adapter.showFooter = hasMore;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setProgressVisible(boolean loading) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public Activity getActivity() {
        // requireActivity() throws IllegalStateException when the fragment is detached, instead of
        // returning null.
        return requireActivity();
    }
}
