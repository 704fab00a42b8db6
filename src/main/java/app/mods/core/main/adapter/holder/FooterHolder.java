/*
 * Keeps a reference to the footer row's container view. It is found by id once, when the holder is
 * created.
 */
package app.mods.core.main.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zombie.addons.mods.apocalypse.maps.R;

public class FooterHolder extends RecyclerView.ViewHolder {

    public View container;

    public FooterHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_container);
    }
}
