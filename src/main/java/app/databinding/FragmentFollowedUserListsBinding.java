/*
 * Maps the followed-lists screen's views by id and binds a view model's lists adapter, authors
 * adapter and the authors' empty-state visibility to them. setVm and invalidateAll set bits in
 * mDirtyFlags under the instance lock and request a rebind; executeBindings takes and clears the
 * bits, then reads the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel;

/**
 * Binding for fragment_followed_user_lists: the view model's adapters go to the two lists and its
 * authors' empty visibility to the authors' empty layout.
 */
public class FragmentFollowedUserListsBinding extends FollowedUserListsBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array mapBindings returns; slot 0 stays for the root,
        // which is why six slots are asked for below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.horizontalRecyclerView, 3);
        sViewsWithIds.put(R.id.emptyListsLayout, 4);
        sViewsWithIds.put(R.id.emptyAuthorsLayout, 5);
    }

    public FragmentFollowedUserListsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Slots 4 and 5 hold plain views that are wrapped by their own binding classes' bind, since no
     * includes table is passed to mapBindings.
     */
    private FragmentFollowedUserListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NotTouchableLoadingView) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            , LayoutEmptyFollowedListsBinding.bind((View) bindings[4])
            , LayoutEmptyFollowedAuthorsBinding.bind((View) bindings[5])
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 so the first pass runs; with no view model
        // yet it binds nothing.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 view model, 0x2 everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setVm(@Nullable FollowedUserListsViewModel Vm) {
        this.mVm = Vm;
        // The or keeps a pending 0x2 from invalidateAll.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and clearing in one locked step means a setVm arriving during binding sets a
            // fresh bit and gets another pass.
            mDirtyFlags = 0;
        }
        FollowedUserListsViewModel vm = mVm;
        // With a null view model the bits are still cleared and the views keep whatever they were
        // last given.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            this.recyclerView.setAdapter(vm.getListsAdapter());
            this.horizontalRecyclerView.setAdapter(vm.getAuthorsAdapter());
            LiveDataBindings.bindVisibility(this.emptyAuthorsLayout.getRoot(), vm.getAuthorsEmptyVisibility());
        }
    }

    /** The layout's only variable, vm, is set through setVm. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }
}
