/*
 * Binds a list of suggested add-ons into a RecyclerView with one SuggestionHolder row per entry
 * and no footer. Each row loads the add-on image with Glide, shows its title and passes clicks,
 * with the add-on, to the listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mods.core.main.adapter.holder.SuggestionHolder;
import app.sources.addon.Addon;
import app.mods.core.main.model.addon.SuggestionListener;

import com.bumptech.glide.Glide;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Object> items;
    public SuggestionListener listener;

    public SuggestionsAdapter(ArrayList<Object> items, SuggestionListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int pos) {
            // Addon entries report type 1 and others 0, but the type does not pick a holder, since
            // onCreateViewHolder always builds a SuggestionHolder from suggestion_addon.
            Object item = items.get(pos);
            if (item instanceof Addon) {
                return 1;
            } else {
                return 0;
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int type) {
        final LayoutInflater inflater = LayoutInflater.from(p.getContext());
            return new SuggestionHolder(inflater.inflate(R.layout.suggestion_addon, p, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            SuggestionHolder addonHolder = (SuggestionHolder) holder;
            Addon addon = (Addon) items.get(pos);
            SuggestionListener listener = this.listener;
            Glide.with(addonHolder.image.getContext())
                        .load(addon.image)
                        .into(addonHolder.image);
            addonHolder.title.setText(addon.title);
            // The lambda captures the local listener and this row's add-on, so a later change to
            // this.listener reaches only rows bound after it.
            addonHolder.container.setOnClickListener((View v) ->
                    SuggestionHolder.onClick(listener, addon, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
