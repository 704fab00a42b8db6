/*
 * Feeds a RecyclerView with a list of add-ons followed by one trailing footer row. The adapter
 * counts one more row than items holds, and that last position is the footer, whose visibility
 * follows showFooter. Every other row is bound as an add-on card: a Glide-loaded image, a title
 * whose alignment alternates in pairs of rows, and a click handler that passes the add-on to the
 * listener. Callers change the shared items list and showFooter directly.
 */
package adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.mods.core.main.adapter.holder.AddonHolder;
import app.mods.core.main.adapter.holder.FooterHolder;
import app.sources.addon.Addon;
import app.mods.core.main.model.addon.AddonsListener;

import com.bumptech.glide.Glide;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.util.ArrayList;
import java.util.List;

public class AddonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Object> items;
    public AddonsListener listener;
    public boolean showFooter = false;

    public AddonsAdapter(List<Object> items, AddonsListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Returns a new list holding only the Addon entries of items, in order, leaving the shared
     * list untouched.
     */
    public ArrayList<Addon> getAddons() {
        ArrayList<Addon> items = new ArrayList<>();
        for(Object o : this.items) {
            if(o instanceof Addon) {
                items.add((Addon) o);
            }
        }
        return items;
    }


    @Override
    public int getItemViewType(int pos) {
        // Position items.size() is not in items; it is the extra row counted by getItemCount, so
        // it must be handled before items.get, which would throw for it.
        if(pos == items.size()) {
            // footer
            return 4;
        } else {
            Object item = items.get(pos);
            if (item instanceof Addon) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p,
                                                                  int type) {
        final LayoutInflater inflater = LayoutInflater.from(p.getContext());
        if (type == 4) {
            return new FooterHolder(inflater.inflate(R.layout.model_update, p, false));
        } else {
            return new AddonHolder(inflater.inflate(R.layout.model_addon, p, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        /*
        Title gravity switches every two items
         */
        final boolean shouldSwitch = pos % 4 >= 2;
        switch (holder.getItemViewType()) {
            case 4:
                FooterHolder footerHolder = (FooterHolder) holder;
                // showFooter is read only when the footer is bound, so a change shows after that
                // row is bound again.
                if(showFooter)
                    footerHolder.container.setVisibility(View.VISIBLE);
                else
                    footerHolder.container.setVisibility(View.GONE);
                break;
            default:
                AddonHolder addonHolder = (AddonHolder) holder;
                Addon addon = (Addon) items.get(pos);
                AddonsListener listener = this.listener;
                FrameLayout.LayoutParams
                        params = (FrameLayout.LayoutParams) addonHolder.title.getLayoutParams();
                // Worked example: positions 0 and 1 give remainders 0 and 1 and align to the end,
                // positions 2 and 3 align to the start, and position 6 gives 2 and aligns to the
                // start. Both branches set gravity because a recycled holder would otherwise keep
                // its last value.
                if(shouldSwitch) {
                    params.gravity = (Gravity.START | Gravity.BOTTOM);
                } else {
                    params.gravity = (Gravity.END | Gravity.BOTTOM);
                }
                // The layout params object was changed in place, so a layout pass is requested to
                // apply the new gravity.
                addonHolder.title.requestLayout();
                Glide.with(addonHolder.image.getContext())
                        .load(addon.image)
                        .into(addonHolder.image);
                addonHolder.title.setText(addon.title);
                // The lambda captures the local copy of listener and this row's add-on, so
                // replacing this.listener later affects only rows bound afterwards.
                addonHolder.container.setOnClickListener((View v) -> AddonHolder.onClick(listener, addon, v));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }
}
