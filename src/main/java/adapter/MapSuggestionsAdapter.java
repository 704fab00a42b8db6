/*
 * Binds a list of map suggestions into a RecyclerView, one MapSuggestionHolder row per entry and
 * no footer. Each row loads the map image with Glide, shows its title and forwards clicks, with
 * the map item, to the listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mods.core.main.adapter.holder.MapSuggestionHolder;
import app.model.entity.MapItem;
import app.mods.core.main.model.map.MapSuggestionListener;

import com.bumptech.glide.Glide;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.util.ArrayList;
import java.util.List;

public class MapSuggestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Object> items;
    public MapSuggestionListener listener;

    public MapSuggestionsAdapter(ArrayList<Object> items, MapSuggestionListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int pos) {
        // MapItem entries report type 5 and anything else 0, but onCreateViewHolder ignores the
        // type and always creates the same holder.
        Object item = items.get(pos);
        if (item instanceof MapItem) {
            return 5;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int type) {
        final LayoutInflater inflater = LayoutInflater.from(p.getContext());
        return new MapSuggestionHolder(inflater.inflate(R.layout.suggestion_map, p, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        MapSuggestionHolder mapHolder = (MapSuggestionHolder) holder;
        MapItem item = (MapItem) items.get(pos);
        MapSuggestionListener listener = this.listener;
        Glide.with(mapHolder.image.getContext())
                .load(item.image)
                .into(mapHolder.image);
        mapHolder.title.setText(item.title);
        // The listener is copied to a local before the lambda, so the click handler keeps the
        // listener that was set at bind time.
        mapHolder.container.setOnClickListener((View v) ->
                MapSuggestionHolder.onClick(listener, item, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
