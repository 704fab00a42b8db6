/*
 * Holds the image, title and container views of one add-on row. They are looked up by id once,
 * when the holder is built, so each bind can reuse them. The static onClick passes only the Addon
 * on to the given AddonsListener.
 */
package app.mods.core.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sources.addon.Addon;
import app.mods.core.main.model.addon.AddonsListener;

import com.zombie.addons.mods.apocalypse.maps.R;

public class AddonHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView title;
    public View container;

    public AddonHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.item_image);
        title = itemView.findViewById(R.id.item_title);
        container = itemView.findViewById(R.id.item_container);
    }

    public static void onClick(AddonsListener listener, Addon item, View view) {
        listener.onClick(item);
    }
}
