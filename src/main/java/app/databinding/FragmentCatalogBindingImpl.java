/*
 * Concrete catalog binding. The constructor maps four views, hands three to FragmentCatalogBinding
 * and starts with a full invalidation. setViewModel sets bit 0x1 and requests a rebind.
 * executeBindings then reads the view model's adapter and passes it to the list through
 * LiveDataBindings.setRecyclerAdapter, skipping the call when the view model or its adapter is
 * null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel;
import xs.CatalogAdapter;

/**
 * Binds fragment_catalog: the list shows the view model's adapter.
 */
public class FragmentCatalogBindingImpl extends FragmentCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The banner container and the progress bar have ids but no bound expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.catalog_banner_container, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    public FragmentCatalogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, list, banner container and progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCatalogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not the array's: slot 2 is the
        // container, 1 the list and 3 the progress bar.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // The list is the only view besides the root found by a binding tag, so its tag is cleared
        // too.
        this.catalogList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 view model, 0x2 everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since 0x2 alone already passes the 0x3 test in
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
            setViewModel((CatalogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CatalogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so a pending full invalidation stays set: 0x2 | 0x1 = 0x3.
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
            // Copy and clear under the lock, so a view model set during this pass sets its bit
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        CatalogViewModel viewModel = mViewModel;
        CatalogAdapter viewModelAdapter = null;

        // Either bit triggers the read: after setViewModel alone, 0x1 & 0x3 = 0x1, which is
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
            }
            // Without a view model the list keeps the adapter it has.
            if (viewModelAdapter != null) {
                // Also skipped when the view model returns a null adapter, so the list is never
                // handed null here.
                LiveDataBindings.setRecyclerAdapter(this.catalogList, viewModelAdapter);
            }
        }
    }
}
