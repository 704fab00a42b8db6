package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImagePagerAdapter extends a.x.a.a_2 {

    public ArrayList<String> images;

    public LayoutInflater inflater;

    public Context context;

    public ImagePagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int a() {
        return images.size();
    }

    /**
     * A page view matches only the identical object, so page objects must be the views themselves.
     */
    @Override
    public boolean a(View view, Object object) {
        return view == object;
    }

    /**
     * Casts to ImageView, so every page object must be an ImageView.
     */
    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
