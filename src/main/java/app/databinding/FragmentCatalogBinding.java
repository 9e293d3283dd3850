/*
 * Abstract base for the catalog layout. It holds the banner container, list and progress bar
 * passed in by a subclass constructor, and the current CatalogViewModel, which only subclasses
 * assign. Both inflate overloads build the binding with ViewDataBinding.inflateInternal on
 * R.layout.fragment_catalog; the shorter overload supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.R;

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel;

/**
 * Views and view model of fragment_catalog.
 */
public abstract class FragmentCatalogBinding extends ViewDataBinding {
    public final FrameLayout catalogBannerContainer;

    public final RecyclerView catalogList;

    public final ProgressBar progressBar;

    @Nullable
    protected CatalogViewModel mViewModel;

    /**
     * The local field count and views come from the subclass, which maps them from the inflated
     * layout.
     */
    protected FragmentCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout catalogBannerContainer,
            RecyclerView catalogList,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catalogBannerContainer = catalogBannerContainer;
        this.catalogList = catalogList;
        this.progressBar = progressBar;
    }

    /**
     * Each subclass stores the view model and decides which dirty bits and rebinds follow.
     */
    public abstract void setViewModel(@Nullable CatalogViewModel viewModel);

    @Nullable
    public CatalogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The data binding mapper chooses the concrete binding class for this layout id; callers
        // see only this abstract type.
        return ViewDataBinding.<FragmentCatalogBinding>inflateInternal(inflater, R.layout.fragment_catalog, root,
                attachToRoot, component);
    }
}
