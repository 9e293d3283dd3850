/*
 * Binds one option row of the options sheet, tracking pending work in a bit set: bits 0 and 1 come
 * from changes in the title and icon LiveData, bit 2 from setViewModel and bit 3 from
 * invalidateAll. executeBindings copies and clears the bits under the lock, re-reads and
 * re-registers each LiveData whose mask matches, then pushes the title and icon into the views.
 * Bits set by another thread during a bind are kept for the next pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velvitro.bibliotheek.BR;

import app.binding.LiveDataBindings;
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel;

/**
 * Binding for item_custom_bottom_sheet_dialog, one option of the options menu: its icon and title.
 * The title LiveData owns bit 0 and the icon LiveData bit 1; bit 2 marks a new view model and bit
 * 3 a full invalidation.
 */
public class ItemCustomBottomSheetDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final AppCompatImageView optionIcon;

    public final AppCompatTextView optionTitle;

    @Nullable
    protected ItemCustomBottomSheetDialogViewModel mViewModel;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemCustomBottomSheetDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCustomBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 holds the title LiveData and slot 1 the icon LiveData, matching
        // the updateLiveDataRegistration calls below.
        super(bindingComponent, root, 2);
        this.optionIcon = (AppCompatImageView) bindings[1];
        this.optionTitle = (AppCompatTextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.optionIcon.setTag(null);
        this.optionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            setViewModel((ItemCustomBottomSheetDialogViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ItemCustomBottomSheetDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Bit 2 is ORed in, so any pending LiveData bit is kept and the next bind handles it too.
        super.requestRebind();
    }

    @Nullable
    public ItemCustomBottomSheetDialogViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-object changes from slot 0 or 1. The shift maps slot 0 to 0x1 and
        // slot 1 to 0x2, and returning true asks the base class to rebind.
        if (fieldId != BR._all || (localFieldId != 0 && localFieldId != 1)) return false;
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemCustomBottomSheetDialogViewModel viewModel = mViewModel;
        LiveData<Integer> title = null;
        LiveData<Integer> icon = null;
        Integer iconValue = null;
        // read viewModel.optionTitle
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) title = viewModel.getOptionTitle();
            // 0xd covers bits 0, 2 and 3. When the view model is null, a null title is passed,
            // which drops the slot's old observer.
            updateLiveDataRegistration(0, title);
        }
        // read viewModel.optionIcon.value
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) icon = viewModel.getOptionIcon();
            updateLiveDataRegistration(1, icon);
            if (icon != null) iconValue = icon.getValue();
        }
        // 0xc is bits 2 and 3 only. With flags 0x1 (title LiveData changed), 0x1 & 0xd = 1, so the
        // title is re-read and re-registered, but 0x1 & 0xc = 0, so setMutableText is not called
        // again.
        if ((dirtyFlags & 0xcL) != 0) {
            LiveDataBindings.setMutableText(this.optionTitle, title);
        }
        // A null icon value, or no view model, skips setImageRes, so the icon keeps its previous
        // image.
        if ((dirtyFlags & 0xeL) != 0 && iconValue != null) {
            LiveDataBindings.setImageRes(this.optionIcon, iconValue);
        }
    }
}
