/*
 * Binds one list row of the bottom lists dialog: each rebind copies the view model's list name
 * into listName and its checked visibility into checkedIcon. No LiveData is registered (zero local
 * fields, onFieldChange always false), so a new LiveData value reaches the views only through a
 * later setViewModel or invalidateAll, which both go through the single dirty flag.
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

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel;

/**
 * Binding for item_custom_bottom_lists_dialog, one of the patron's lists: its name, and its check
 * mark shown while the record is in it. Both are read from the view model's LiveData at each rebind.
 */
public class ItemCustomBottomListsDialogBinding extends ViewDataBinding {

    public final AppCompatTextView listName;

    public final AppCompatImageView checkedIcon;

    @Nullable
    protected ItemCustomBottomListsDialogViewModel mViewModel;

    /**
     * Starts true, so hasPendingBindings reports pending work from construction until the first
     * executeBindings. It is a plain boolean, not guarded by a lock.
     */
    private boolean dirty = true;

    public ItemCustomBottomListsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three tagged views in layout order: index 0 is the root, 1 the
        // list name and 2 the check icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemCustomBottomListsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.listName = (AppCompatTextView) bindings[1];
        this.checkedIcon = (AppCompatImageView) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.listName.setTag(null);
        this.checkedIcon.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) return false;
        // Any other variable id returns false, and a value of the wrong type fails here with a
        // ClassCastException.
        setViewModel((ItemCustomBottomListsDialogViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable ItemCustomBottomListsDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
        invalidateAll();
    }

    @Nullable
    public ItemCustomBottomListsDialogViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the null check, so a rebind with no view model still counts as done and
        // leaves both views as they were.
        dirty = false;
        if (mViewModel == null) return;
        this.listName.setText(mViewModel.getListName().getValue());
        LiveData<Integer> visibility = mViewModel.getVisibilityChecked();
        // A null LiveData value skips the call, so the icon keeps the visibility it last had.
        if (visibility.getValue() != null) this.checkedIcon.setVisibility(visibility.getValue());
    }
}
