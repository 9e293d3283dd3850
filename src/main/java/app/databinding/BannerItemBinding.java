/*
 * Holds the image and title views and the view model of fragment_catalog_banner_item, one page of
 * the banner carousel. A concrete subclass supplies the found views to the constructor and
 * implements setViewModel, which fills mViewModel for the getter. Either static inflate creates
 * the concrete binding for the layout through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel;

/**
 * Views and view model of fragment_catalog_banner_item, one page of the banner carousel.
 */
public abstract class BannerItemBinding extends ViewDataBinding {
    /**
     * Final reference assigned once by the constructor.
     */
    public final AppCompatImageView bannerImage;

    public final AppCompatTextView bannerTitle;

    /**
     * Shared with the subclass setter; stays null until a model is set.
     */
    @Nullable
    protected CatalogBannerItemViewModel mViewModel;

    protected BannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView bannerImage,
            AppCompatTextView bannerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.bannerTitle = bannerTitle;
    }

    /**
     * Whether setting the model updates any view depends on the subclass.
     */
    public abstract void setViewModel(@Nullable CatalogBannerItemViewModel viewModel);

    @Nullable
    public CatalogBannerItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for the inflated root, typed as this class.
        return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, R.layout.fragment_catalog_banner_item,
                root, attachToRoot, component);
    }
}
