/*
 * Feeds the two ranking cards of the resume-ranking layout from a ResumeRankingViewModel. The
 * monthly frame gets the month position, score and total users, and the global frame gets the
 * global ones, each through a LiveDataBindings setter. setViewModel or setVariable stores the
 * model, sets dirty bit 0 and schedules a rebind. executeBindings takes and clears the flags under
 * the binding's lock and, when the model is not null, calls all six setters. resumeView is looked
 * up but is not bound here.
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

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import velvitro.reader.gamification.view.widget.RankingGlobalFrame;
import velvitro.reader.gamification.view.widget.RankingMonthFrame;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel;

/**
 * Binding for fragment_resume_ranking: the monthly and global ranking cards, each observing the
 * view model's position, score and total users. Bit 0 of the dirty flags is a new view model,
 * bit 1 a full invalidation.
 */
public class FragmentResumeRankingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 of the bindings array map to these ids and slot 0 maps to the root, so
        // mapBindings is given four slots.
        sViewsWithIds.put(R.id.resumeView, 1);
        sViewsWithIds.put(R.id.monthlyView, 2);
        sViewsWithIds.put(R.id.globalView, 3);
    }

    public final View resumeView;

    public final RankingMonthFrame monthlyView;

    public final RankingGlobalFrame globalView;

    @Nullable
    protected ResumeRankingViewModel mViewModel;

    /**
     * Every bit is set until the constructor's invalidateAll replaces them with bit 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentResumeRankingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentResumeRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.resumeView = (View) bindings[1];
        this.monthlyView = (RankingMonthFrame) bindings[2];
        this.globalView = (RankingGlobalFrame) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first pass. If that pass runs before a model is set, it clears the flags and
        // binds nothing, and the cards are filled by the pass that follows setViewModel.
        invalidateAll();
    }

    public static FragmentResumeRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentResumeRankingBinding>inflateInternal(inflater, R.layout.fragment_resume_ranking,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(@Nullable ResumeRankingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is seen by the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ResumeRankingViewModel getViewModel() {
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
            // Any other variable id returns false, which tells the caller the variable is not used
            // here. A value of another type makes this cast throw ClassCastException.
            setViewModel((ResumeRankingViewModel) variable);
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
            // Clearing before binding means a request that arrives mid-pass leaves fresh bits, and
            // hasPendingBindings stays true.
            mDirtyFlags = 0;
        }
        ResumeRankingViewModel viewModel = mViewModel;
        // The setters observe the LiveData themselves, so they are handed it once per view model.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            LiveDataBindings.setMutablePosition(this.monthlyView, viewModel.getMonthPosition());
            LiveDataBindings.setMutableScore(this.monthlyView, viewModel.getMonthScore());
            LiveDataBindings.setMutableTotalUsers(this.monthlyView, viewModel.getMonthTotalUsers());
            LiveDataBindings.setMutablePosition(this.globalView, viewModel.getGlobalPosition());
            LiveDataBindings.setMutableScore(this.globalView, viewModel.getGlobalScore());
            LiveDataBindings.setMutableTotalUsers(this.globalView, viewModel.getGlobalTotalUsers());
        }
    }
}
