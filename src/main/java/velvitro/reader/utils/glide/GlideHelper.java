package velvitro.reader.utils.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velvitro.bibliotheek.R;

import utils.AppSession;

/**
 * The app's image loads with Glide.
 */
public class GlideHelper {

    private static GlideHelper instance;

    public static synchronized GlideHelper getInstance() {
        if (instance == null) instance = new GlideHelper();
        return instance;
    }

    /** A cover: its placeholder shows while it loads and when it fails. */
    public void loadCenterCrop(String url, ImageView view) {
        Glide.with(view).load(resolve(url)).placeholder(R.drawable.acsm_thumbnail).centerCrop().into(view);
    }

    /** A relative path (covers/101.png) is resolved against the library server's address. */
    public static String resolve(String url) {
        return url == null || url.isEmpty() || url.contains(":") ? url : AppSession.getInstance().getBaseUrl() + url;
    }

    public void loadImage(String url, ImageView view, int placeholderRes) {
        loadImage(url, view, placeholderRes, true);
    }

    /** The placeholder shows while loading and when there is no image. */
    public void loadImage(String url, ImageView view, int placeholderRes, boolean animate) {
        RequestBuilder<Drawable> request = Glide.with(view).load(resolve(url)).placeholder(placeholderRes);
        if (!animate) request = request.dontAnimate();
        request.into(view);
    }
}
