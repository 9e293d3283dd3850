/*
 * Connects the lists dialog layout to its view model with a single dirty boolean rather than bit
 * flags. Setting the view model marks everything dirty and asks for a rebind. The rebind then
 * hands the view model's adapter to the list and wires the create button to it. With no view model
 * the rebind only clears the flag, so the views keep whatever they last had.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel;

/**
 * Binding for custom_bottom_lists_dialog, the patron's lists: the list takes the view model's
 * adapter, and the new list button calls its onClickCreateList, at the next rebind after the view
 * model is set.
 */
public class CustomBottomListsDialogBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final Button createListButton;

    @Nullable
    protected CustomBottomListsDialogViewModel mViewModel;

    /**
     * Starts true so hasPendingBindings reports work before the first rebind; only executeBindings
     * clears it.
     */
    private boolean dirty = true;

    public CustomBottomListsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by tag since no id table is passed: index 0 is the root, 1 the
        // list and 2 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private CustomBottomListsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.createListButton = (Button) bindings[2];
        this.createListButton.setTag(null);
        setRootTag(root);
    }

    public static CustomBottomListsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_bottom_lists_dialog, root, attachToRoot);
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
        // Only the viewModel id is taken. Any other returns false, telling the caller the variable
        // does not belong to this layout.
        if (BR.viewModel != variableId) return false;
        setViewModel((CustomBottomListsDialogViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable CustomBottomListsDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
        invalidateAll();
    }

    @Nullable
    public CustomBottomListsDialogViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        CustomBottomListsDialogViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        LiveDataBindings.setRecyclerAdapter(this.recyclerView, viewModel.getAdapter());
        // The listener captures this rebind's view model, so a later setViewModel reaches the
        // button only after the next rebind replaces the listener.
        this.createListButton.setOnClickListener(v -> viewModel.onClickCreateList());
    }
}
