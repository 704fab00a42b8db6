/*
 * Shows one image per string in images as ViewPager pages, loading each with Glide into an
 * ImageView inflated from page_image. The inflated ImageView serves as both the page and its key
 * object, so isViewFromObject compares identity and destroyItem removes that same view.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    public ArrayList<String> images;

    public LayoutInflater inflater;

    public Context context;

    public ImagePagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added by hand below, because instantiateItem must
        // attach the page itself; the layout root has to be an ImageView for this cast.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.page_image, container, false);
        Glide.with(context).load(images.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
