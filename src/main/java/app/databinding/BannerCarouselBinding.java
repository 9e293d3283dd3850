/*
 * Holds the pager of fragment_catalog_banner, the layout of the banner carousel. A concrete
 * subclass supplies the pager it found when it is built. Either static inflate inflates the layout
 * through inflateInternal and returns the binding created for its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velvitro.bibliotheek.R;

/**
 * Views of fragment_catalog_banner: the pager of the banner carousel.
 */
public abstract class BannerCarouselBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final ViewPager2 pager;

    protected BannerCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }

    @NonNull
    public static BannerCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent the app has registered with DataBindingUtil, if
        // any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BannerCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id, not this class, determines which concrete binding inflateInternal
        // creates; the result is returned typed as this class.
        return ViewDataBinding.<BannerCarouselBinding>inflateInternal(inflater, R.layout.fragment_catalog_banner,
                root, attachToRoot, component);
    }
}
