/*
 * Connects a challenge banner's five views to a BannerChallengeActiveViewModel. Setting the view
 * model sets bit 0x1, invalidating everything sets bit 0x2, and both request a rebind.
 * executeBindings then takes and clears the flags under the lock and hands the view model's
 * LiveData to the LiveDataBindings adapters. The info button's listener is attached only on a full
 * invalidation, and it looks up the current view model at each click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.BR;

import app.binding.LiveDataBindings;
import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel;

/**
 * Binds the challenge page: title, progress out of the target, progress and days-left labels, and
 * the info button to viewModel.onClickInfo().
 */
public class FragmentBannerChallengeActiveBinding extends BannerChallengeActiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Reads mViewModel when clicked, not when attached, so a view model set later still receives
     * the click; with none set, the tap is ignored.
     */
    private final View.OnClickListener mCallback1 = v -> {
        BannerChallengeActiveViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClickInfo();
        }
    };

    public FragmentBannerChallengeActiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's tagged views into an array of six: index 0 is the
        // root, and indexes 1 to 5 are the views passed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBannerChallengeActiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // These tags held the markers mapBindings used to find the views; once the views are kept
        // in fields, the tags are cleared.
        this.challengeDaysRemaining.setTag(null);
        this.challengeInfo.setTag(null);
        this.challengeProgress.setTag(null);
        this.challengeProgressDescription.setTag(null);
        this.challengeTitle.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation (0x2), so the first executeBindings both hands over the
        // LiveData and attaches the info listener.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 view model, 0x2 everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already passes both tests in
                // executeBindings: 0x2 & 0x3 and 0x2 & 0x2 are both nonzero.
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
            setViewModel((BannerChallengeActiveViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BannerChallengeActiveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full invalidation: 0x2 | 0x1 gives 0x3, which still attaches the
            // listener on the next pass.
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
            // Copying and clearing under the lock means a setViewModel arriving during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerChallengeActiveViewModel viewModel = mViewModel;

        // The binding adapters observe the LiveData themselves; the target is read once, when the
        // bindings run after the page has bound its challenge.
        if ((dirtyFlags & 0x3L) != 0) {
            LiveDataBindings.bindText(this.challengeTitle, viewModel != null ? viewModel.getTitle() : null);
            // Progress and target go to one adapter call; with no view model, both are null.
            LiveDataBindings.bindProgress(this.challengeProgress,
                    viewModel != null ? viewModel.getProgressBarProgress() : null,
                    viewModel != null ? viewModel.getTarget() : null);
            LiveDataBindings.bindFormattedText(this.challengeProgressDescription,
                    viewModel != null ? viewModel.getProgressDescription() : null);
            LiveDataBindings.bindFormattedText(this.challengeDaysRemaining,
                    viewModel != null ? viewModel.getDaysRemaining() : null);
        }
        // Only a full invalidation reaches this; a new view model needs no new listener because
        // the listener reads mViewModel itself.
        if ((dirtyFlags & 0x2L) != 0) {
            this.challengeInfo.setOnClickListener(mCallback1);
        }
    }
}
