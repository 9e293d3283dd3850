package velvitro.reader.utils.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * The app's image loads with Glide.
 */
public class GlideHelper {

    private static GlideHelper instance;

    public static synchronized GlideHelper getInstance() {
        if (instance == null) instance = new GlideHelper();
        return instance;
    }

    public void loadCenterCrop(String url, ImageView view) {
        Glide.with(view).load(url).centerCrop().into(view);
    }

    public void loadImage(String url, ImageView view, int placeholderRes) {
        loadImage(url, view, placeholderRes, true);
    }

    /** The placeholder shows while loading and when there is no image. */
    public void loadImage(String url, ImageView view, int placeholderRes, boolean animate) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url).placeholder(placeholderRes);
        if (!animate) request = request.dontAnimate();
        request.into(view);
    }
}
