/*
 * Shows addons in a two-column vertical grid that grows page by page. onCreate builds the shared
 * addons list and the presenter. onViewCreated wires the RecyclerView, scroll listener and
 * adapter, then requests the first page. Each loadNextPage asks the repository for a page starting
 * at the current adapter size and routes the result to the presenter's onAddonsLoaded, which
 * appends to addons and refreshes the adapter. The fragment reads and sets the presenter's public
 * fields through casts to AddonsPresenterImpl, and keeps the grid's scroll state across pause and
 * start.
 */
package app.addons;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.sources.SourcesRepository;
import adapter.AddonsAdapter;
import app.storage.AppStorage;
import app.widget.scroll.EndlessScrollListener;

import com.weltatra.feretoplan.cekopafik.activity.addon.AddonActivity;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddonsFragment extends Fragment implements AddonsView, EndlessScrollListener.LoadCallback {

    /**
     * Backing list handed to the adapter in onViewCreated; onAddonsLoaded appends each new page to
     * it.
     */
    public List<Object> addons;
    public AddonsAdapter adapter;
    public AddonsPresenter presenter;
    public ProgressBar progressBar;

    public GridLayoutManager layoutManager;
    /**
     * Null until the first onPause, so the first onStart passes null to onRestoreInstanceState.
     */
    public Parcelable scrollState;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_addons, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addons = new ArrayList<>();
        // Built here, before onViewCreated, because the first loadNextPage call there already goes
        // through the presenter's model.
        presenter = new AddonsPresenterImpl(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        progressBar = view.findViewById(R.id.fragment_addons_progress_bar);
        setProgressVisible(false);

        // The item animator is cast to SimpleItemAnimator with change animations off;
        // requireNonNull throws if the RecyclerView has none.
        RecyclerView recyclerView = view.findViewById(R.id.fragment_addons_recycler_view);
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        layoutManager = new GridLayoutManager(requireActivity(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AddonsAdapter(addons, addon -> AddonActivity.start(requireActivity(), addon));
        recyclerView.setAdapter(adapter);

        loadNextPage();
    }

    @Override
    public void loadNextPage() {
        // The current size is the offset: with 20 items shown, the next request asks for PAGE
        // items from offset 20.
        int size = adapter.getAddons().size();
        AddonsPresenterImpl presenterImpl = (AddonsPresenterImpl) presenter;
        // The footer shows until the page arrives.
        adapter.showFooter = true;
        notifyDataChanged();
        ((SourcesRepository) presenterImpl.model).loadAddons(EndlessScrollListener.PAGE, size, presenterImpl::onAddonsLoaded);
    }

    @Override
    public void onPause() {
        ((AddonsPresenterImpl) presenter).release();
        // Saved here so that onStart can restore the same scroll position.
        scrollState = layoutManager.onSaveInstanceState();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        layoutManager.onRestoreInstanceState(scrollState);
    }

    @Override
    public void onResume() {
        AddonsPresenterImpl presenterImpl = (AddonsPresenterImpl) presenter;
        // refresh the list once when a connection is available
        if (presenterImpl.storage.isConnected() && !presenterImpl.refreshed) {
            ((AddonsFragment) presenterImpl.view).notifyDataChanged();
            // refreshed lives on the presenter and is set only after a connected refresh, so while
            // offline every resume checks again.
            presenterImpl.refreshed = true;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        AppStorage storage = ((AddonsPresenterImpl) presenter).storage;
        if (storage != null) {
            storage.release();
        }
        super.onDestroy();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
