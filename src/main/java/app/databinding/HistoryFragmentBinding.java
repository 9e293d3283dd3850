/*
 * Holds the views of history_fragment and binds a HistoryViewModel's adapter and item animator to
 * its paginated list. The constructor maps the layout into a four-slot array, wraps the included
 * empty-message layout in its own binding and registers it as contained. setViewModel and
 * setVariable mark the view model dirty and request a rebind. executeBindings takes and clears the
 * dirty bits under the lock and updates the list when either bit is set. It then runs the included
 * layout's pending bindings on every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel;

/**
 * Binding for history_fragment: the list shows the view model's adapter with its item animator;
 * the included view_empty_message is bound here by its id.
 */
public class HistoryFragmentBinding extends ViewDataBinding {

    /**
     * Slots for views found by id: list 1, empty layout 2, loading view 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.emptyLayout, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
    }

    public final PaginationRecyclerView recyclerView;

    public final ViewEmptyMessageBinding emptyLayout;

    public final ProgressBar loadingView;

    @Nullable
    private HistoryViewModel mViewModel;

    // dirty flag 0x1L: viewModel; 0x2L: full invalidation
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HistoryFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No include table is passed, so the included layout is reached only through its id entry
        // at slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HistoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (PaginationRecyclerView) bindings[1];
        // The root view of the include found at slot 2 is wrapped in its own binding.
        this.emptyLayout = new ViewEmptyMessageBinding(bindingComponent, (View) bindings[2]);
        this.loadingView = (ProgressBar) bindings[3];
        ((View) bindings[0]).setTag(null);
        // Registers the included binding as contained in this one; executeBindings then runs its
        // bindings at the end of each pass.
        setContainedBinding(this.emptyLayout);
        setRootTag(root);
        invalidateAll();
    }

    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<HistoryFragmentBinding>inflateInternal(inflater, R.layout.history_fragment, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(@Nullable HistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORs so a pending full invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public HistoryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            // A variable of another type throws ClassCastException here instead of returning
            // false.
            setViewModel((HistoryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, which covers the view model bit as well.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during binding sets its bit
            // again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model clears the list's adapter and item animator instead of leaving the
            // old ones in place.
            this.recyclerView.setAdapter(viewModel != null ? viewModel.getAdapter() : null);
            this.recyclerView.setItemAnimator(viewModel != null ? viewModel.getCustomAnimator() : null);
        }
        // Runs outside the dirty check, so the included binding gets a chance on every pass even
        // when this binding had nothing to update.
        ViewDataBinding.executeBindingsOn(emptyLayout);
    }
}
