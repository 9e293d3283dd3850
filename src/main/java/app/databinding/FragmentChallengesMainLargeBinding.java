/*
 * Tablet challenges binding with two independent view models, one for each list.
 * setActiveViewModel sets 0x1, setHistoryViewModel sets 0x2 and invalidateAll sets 0x4, each
 * requesting a rebind. executeBindings sets the active list's adapter on 0x1 or 0x4 and the
 * history list's adapter on 0x2 or 0x4, so changing one view model leaves the other list
 * untouched. The add button's listener is attached once in the constructor and reads the active
 * view model at each click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

/**
 * Binding for the tablet's layout-large/fragment_challenges_main: each list shows its view model's
 * adapter, and the add button calls the active view model's onClickAdd.
 */
public class FragmentChallengesMainLargeBinding extends ChallengesMainTabletBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each view here is found by id and stored at the given slot of the mapBindings array;
        // slot 0 is the root.
        sViewsWithIds.put(R.id.activeRecycler, 1);
        sViewsWithIds.put(R.id.emptyText, 2);
        sViewsWithIds.put(R.id.activeNoInternetView, 3);
        sViewsWithIds.put(R.id.historyFilter, 4);
        sViewsWithIds.put(R.id.historyRecycler, 5);
        sViewsWithIds.put(R.id.historyEmptyView, 6);
        sViewsWithIds.put(R.id.historyContentGroup, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
        sViewsWithIds.put(R.id.addButton, 9);
    }

    @NonNull
    private final View addButton;

    public FragmentChallengesMainLargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentChallengesMainLargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two message views are included layouts, so each is wrapped in its own
        // ViewChallengesMessageBinding.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , ViewChallengesMessageBinding.bind((View) bindings[3])
            , (View) bindings[4]
            , (velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView) bindings[5]
            , ViewChallengesMessageBinding.bind((View) bindings[6])
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (View) bindings[8]
            );
        this.addButton = (View) bindings[9];
        // Attached here, not in executeBindings; with no active view model set, a tap does
        // nothing.
        this.addButton.setOnClickListener(v -> { if (mActiveViewModel != null) mActiveViewModel.onClickAdd(); });
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // mDirtyFlags becomes 0x4, so the first pass sets both adapters, to null if no view model
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /** The view models are set through their setters; no BR id names them. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setActiveViewModel(@Nullable ActiveChallengesViewModel ActiveViewModel) {
        this.mActiveViewModel = ActiveViewModel;
        synchronized(this) {
            // A pending 0x4 survives: 0x4 | 0x1 = 0x5, which still rebinds both lists.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setHistoryViewModel(@Nullable HistoryChallengesViewModel HistoryViewModel) {
        this.mHistoryViewModel = HistoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 covers the active view-model bit and full invalidation; flags of just 0x2 skip this
        // block.
        if ((dirtyFlags & 0x5L) != 0) {
            this.activeRecycler.setAdapter(mActiveViewModel != null ? mActiveViewModel.getAdapter() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A missing view model here sets a null adapter and empties the history list, rather
            // than leaving the old adapter in place.
            this.historyRecycler.setAdapter(mHistoryViewModel != null ? mHistoryViewModel.getAdapter() : null);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activeViewModel
        flag 1 (0x2L): historyViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
