/*
 * Holds the image, title and container views of one suggested-map row. They are found by id once,
 * at construction, so each bind can reuse them. The static onClick passes only the MapItem on to
 * the given MapSuggestionListener.
 */
package app.mods.core.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.entity.MapItem;
import app.mods.core.main.model.map.MapSuggestionListener;

import com.zombie.addons.mods.apocalypse.maps.R;

public class MapSuggestionHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView title;
    public View container;

    public MapSuggestionHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.item_image);
        title = itemView.findViewById(R.id.item_title);
        container = itemView.findViewById(R.id.item_container);
    }

    public static void onClick(MapSuggestionListener listener, MapItem item, View view) {
        listener.onClick(item);
    }
}
