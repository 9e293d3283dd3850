/*
 * Binds one banner page to a CatalogBannerItemViewModel. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2, and each requests a rebind. executeBindings copies and clears the
 * flags under the lock. On either bit, it passes the image URL and title LiveData to
 * LiveDataBindings; only on 0x2 does it attach the click listener to the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.BR;

import app.binding.LiveDataBindings;
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel;

/**
 * Binds a banner page: its image and title, and a tap on the page to viewModel.onClick().
 */
public class FragmentCatalogBannerItemBinding extends BannerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The layout's root, kept as a FrameLayout so the click listener can be attached to it.
     */
    @NonNull
    private final FrameLayout mboundView0;
    // The page's click goes to the view model bound when it is tapped; none bound, nothing happens.
    private final View.OnClickListener mCallback1 = v -> {
        CatalogBannerItemViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    };

    public FragmentCatalogBannerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, then the image and title passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCatalogBannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bannerImage.setTag(null);
        this.bannerTitle.setTag(null);
        setRootTag(root);
        // The initial full invalidation makes the first pass attach the click listener, which a
        // later setViewModel alone would not do.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 view model, 0x2 everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, since 0x2 passes both the 0x3 and the 0x2 tests in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((CatalogBannerItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CatalogBannerItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full invalidation: 0x2 | 0x1 = 0x3 still attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CatalogBannerItemViewModel viewModel = mViewModel;

        // The binding adapters observe the LiveData themselves, so they are handed over once per
        // view model.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model, both adapters receive null.
            LiveDataBindings.setImageUrlCenterCrop(this.bannerImage, viewModel != null ? viewModel.getImageUrl() : null);
            LiveDataBindings.bindText(this.bannerTitle, viewModel != null ? viewModel.getTitle() : null);
        }
        // Reached only after invalidateAll; the listener reads mViewModel on each click, so a
        // later view model change needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
}
