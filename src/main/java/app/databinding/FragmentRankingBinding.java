/*
 * Connects the ranking layout's list to a RankingViewModel. setViewModel or setVariable stores the
 * model, sets dirty bit 0 and schedules a rebind. executeBindings later hands the model's adapter
 * to the RecyclerView through LiveDataBindings.setRecyclerAdapter. The dirty flags are state
 * shared between threads and are guarded by the binding's own monitor: writers OR bits in, and the
 * binding pass reads and clears them in one step. The list view is found once, when the binding is
 * built from the inflated tree.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import app.gamification.ranking.RankingAdapter;
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel;

/**
 * Binding for fragment_ranking: the list of one ranking, whose adapter the view model holds.
 * Bit 0 of the dirty flags is a new view model, bit 1 a full invalidation.
 */
public class FragmentRankingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the bindings array holds the view with this id and slot 0 holds the root, so
        // mapBindings below is given two slots.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final RecyclerView recyclerView;

    @Nullable
    protected RankingViewModel mViewModel;

    /**
     * Every bit is set at first, so a pass is pending from the moment the field is initialized;
     * the constructor's invalidateAll then narrows the flags to bit 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentRankingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty, so the first pass sets the adapter as soon as a view
        // model is present.
        invalidateAll();
    }

    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentRankingBinding>inflateInternal(inflater, R.layout.fragment_ranking, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(@Nullable RankingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public RankingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((RankingViewModel) variable);
            return true;
        }
        return false;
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
            // Clearing under the lock before binding means a setViewModel that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        RankingViewModel viewModel = mViewModel;
        // Either a new model or a full invalidation makes this pass read the adapter. With a null
        // model nothing is set, and the list keeps whatever adapter it had. Example: invalidateAll
        // then setViewModel leaves the flags at 0x2 | 0x1 = 0x3, which gives one pass and one
        // setRecyclerAdapter call.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.adapter
            RankingAdapter viewModelAdapter = viewModel.getAdapter();
            LiveDataBindings.setRecyclerAdapter(this.recyclerView, viewModelAdapter);
        }
    }
}
