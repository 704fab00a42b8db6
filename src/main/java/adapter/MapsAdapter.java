/*
 * Feeds a RecyclerView with map cards followed by one trailing footer row whose visibility follows
 * showFooter. Non-footer rows load the map image with Glide, show the title and forward clicks to
 * the listener. Their look alternates by position: the card's start and end margins, the title's
 * horizontal padding, its background drawable and its gravity are mirrored between even and odd
 * rows, giving a zig-zag layout. getMaps extracts the map entries from the shared items list.
 */
package adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.mods.core.main.adapter.holder.FooterHolder;
import app.mods.core.main.adapter.holder.MapHolder;
import app.model.entity.MapItem;
import app.mods.core.main.model.map.MapListener;

import com.bumptech.glide.Glide;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.util.ArrayList;
import java.util.List;

public class MapsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Object> items;
    public MapListener listener;
    public boolean showFooter = false;

    public MapsAdapter(List<Object> items, MapListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Builds a fresh list of the MapItem entries in items, in order; the footer is not part of
     * items, so it never appears here.
     */
    public ArrayList<MapItem> getMaps() {
        ArrayList<MapItem> items = new ArrayList<>();
        for(Object o : this.items) {
            if(o instanceof MapItem) {
                items.add((MapItem) o);
            }
        }
        return items;
    }

    @Override
    public int getItemViewType(int pos) {
        // The footer position equals items.size(), one past the last index, so it is handled
        // before items.get.
        if(pos == items.size()) {
            // footer
            return 4;
        } else {
            Object item = items.get(pos);
            if (item instanceof MapItem) {
                return 5;
            } else {
                return 0;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int type) {
        final LayoutInflater inflater = LayoutInflater.from(p.getContext());
        if (type == 4) {
            return new FooterHolder(inflater.inflate(R.layout.model_update, p, false));
        } else {
            return new MapHolder(inflater.inflate(R.layout.model_map, p, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // Even positions use the normal layout and odd positions the mirrored one. For example,
        // position 3 gives 3 % 2 = 1, so its card's start margin takes the card_margin_end size
        // and its title sits at the start.
        final boolean shouldSwitch = pos % 2 != 0;
        switch (holder.getItemViewType()) {
            case 4:
                FooterHolder footerHolder = (FooterHolder) holder;
                if(showFooter)
                    footerHolder.container.setVisibility(View.VISIBLE);
                else
                    footerHolder.container.setVisibility(View.GONE);
                break;
            default:
                MapHolder mapHolder = (MapHolder) holder;
                MapItem item = (MapItem) items.get(pos);

                MapListener listener = this.listener;

                FrameLayout.LayoutParams
                        cardParams = (FrameLayout.LayoutParams) mapHolder.container.getLayoutParams();
                FrameLayout.LayoutParams
                        params = (FrameLayout.LayoutParams) mapHolder.title.getLayoutParams();

                // Margins and paddings are read as pixel sizes from the dimension resources on
                // each bind.
                int startMargin = mapHolder.container.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.card_margin_start);
                int endMargin = mapHolder.container.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.card_margin_end);
                int extraStartPadding = mapHolder.title.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.title_padding_start);
                int extraEndPadding = mapHolder.title.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.title_padding_end);
                int extraTopPadding = mapHolder.title.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.title_padding_top);
                int extraBottomPadding = mapHolder.title.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.title_padding_bottom);

                // Every property is set in both branches because holders are recycled across
                // positions and would otherwise keep the previous row's margins, padding,
                // background or gravity.
                if (shouldSwitch) {
                    cardParams.setMarginStart(endMargin);
                    cardParams.setMarginEnd(startMargin);
                    // The start and end padding values swap together with the margins, while top
                    // and bottom padding are the same in both branches.
                    mapHolder.title.setPaddingRelative(extraEndPadding, extraTopPadding,
                            extraStartPadding, extraBottomPadding);
                    // The background drawable matches the gravity set below: the start drawable
                    // goes with START and the end drawable with END.
                    mapHolder.title.setBackground(mapHolder.title
                            .getContext().getDrawable(R.drawable.bg_title_map_gravity_start));
                    params.gravity = (Gravity.START | Gravity.BOTTOM);
                } else {
                    cardParams.setMarginStart(startMargin);
                    cardParams.setMarginEnd(endMargin);
                    mapHolder.title.setPaddingRelative(extraStartPadding, extraTopPadding,
                            extraEndPadding, extraBottomPadding);
                    mapHolder.title.setBackground(mapHolder.title
                            .getContext().getDrawable(R.drawable.bg_title_map_gravity_end));
                    params.gravity = (Gravity.END | Gravity.BOTTOM);
                }
                // Both layout params objects were changed in place, so both the card and the title
                // request a new layout to apply them.
                mapHolder.container.requestLayout();
                mapHolder.title.requestLayout();
                Glide.with(mapHolder.image.getContext())
                        .load(item.image)
                        .into(mapHolder.image);
                mapHolder.title.setText(item.title);
                // The click lambda captures this row's map item and the listener copied above.
                mapHolder.container.setOnClickListener((View v) ->
                        MapHolder.onClick(listener, item, v));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }
}
