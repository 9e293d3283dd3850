/*
 * Binds the options sheet's list to its view model through a two-bit dirty mask guarded by the
 * binding's own lock. setViewModel sets bit 0 and invalidateAll replaces the mask with bit 1; each
 * asks for a rebind. executeBindings takes and clears the mask under the lock before reading the
 * view model. The adapter is applied only when either bit was set and a view model exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel;

/**
 * Binding for custom_bottom_sheet_dialog, the options menu: its list takes the view model's
 * adapter when the view model changes (bit 0) or on a full invalidation (bit 1).
 */
public class CustomBottomSheetDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    @Nullable
    protected CustomBottomSheetDialogViewModel mViewModel;

    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x2, so the
     * binding counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public CustomBottomSheetDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both found by tag: index 0 is the container, which is the root view, and 1 is
        // the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.recyclerView = (RecyclerView) bindings[1];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CustomBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.<CustomBottomSheetDialogBinding>inflateInternal(inflater,
                R.layout.custom_bottom_sheet_dialog, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending bit 0 is dropped. That does no
            // harm, because bit 1 alone still passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CustomBottomSheetDialogViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CustomBottomSheetDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules the pass rather than running it, so several setter calls made
        // before it runs fold into one executeBindings.
        super.requestRebind();
    }

    @Nullable
    public CustomBottomSheetDialogViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomBottomSheetDialogViewModel viewModel = mViewModel;
        // read viewModel.adapter
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            LiveDataBindings.setRecyclerAdapter(this.recyclerView, viewModel.getAdapter());
        }
    }
}
