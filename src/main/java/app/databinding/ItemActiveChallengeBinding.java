/*
 * Binds one active-challenge list row to an ItemActiveChallengeViewModel that exposes ten LiveData
 * properties and one plain int, the progress maximum. Each LiveData owns a local field slot from 0
 * to 9 and a matching dirty bit, 1 shifted by the slot. Bit 10 means the view model itself was
 * replaced, and bit 11 means everything was invalidated. setViewModel and the LiveData change
 * callbacks only set bits and request a rebind. executeBindings later snapshots the bits, re-reads
 * and re-registers just the properties whose masks hit, then pushes values into the views through
 * the LiveDataBindings adapters and TextViewBindingAdapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvitro.bibliotheek.BR;

import app.binding.LabelInfo;
import app.binding.LiveDataBindings;

public class ItemActiveChallengeBinding extends ActiveChallengeBindingBase  {

    /**
     * Both tables are null because the layout has no ids or includes to resolve, so mapBindings
     * collects views by their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Kept here because the superclass constructor receives only the nine child views, not the
     * root at bindings[0].
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemActiveChallengeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at index 0 and nine bound child views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemActiveChallengeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second 10 is the number of observed LiveData slots, used as localFieldId 0 to 9 in
        // onFieldChange and updateLiveDataRegistration. The view arguments follow the superclass's
        // parameter order rather than array order.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the binding tags mapBindings used to find each view, so the tags no longer hold
        // lookup strings once the views are in fields.
        this.circleView.setTag(null);
        this.iconView.setTag(null);
        this.removeView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Queues the first binding pass; if it runs before setViewModel, every property reads as
        // null, or 0 for createdBy and progressBarMax, and those values are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 11 alone is enough, because every mask in executeBindings includes 0x800, so
                // all ten properties are re-read and every view is set.
                mDirtyFlags = 0x800L;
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
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel ViewModel) {
        // The field is written before the flag, so a pass triggered by this call reads the new
        // view model; bit 10 then forces every property block to re-read through it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(5);
        // requestRebind schedules a pass rather than running one, so several setter calls in a row
        // share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; each case casts the
        // observed object back to its LiveData type, and its handler sets bit 1 << slot. For
        // example, slot 7 reaches onChangeProgressBarProgress, which sets 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeTintCircleState((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVisibilityRemove((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeDaysRemaining((androidx.lifecycle.LiveData<LabelInfo>) object, fieldId);
            case 3 :
                return onChangeCreatedBy((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeStartDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDescription((androidx.lifecycle.LiveData<LabelInfo>) object, fieldId);
            case 6 :
                return onChangeIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeProgressBarProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeCircleStateVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot returns false, which tells the base class no rebind is needed.
        return false;
    }
    /**
     * Reacts only to BR._all, the id a LiveData change is reported with; any other id leaves the
     * flags untouched and returns false. The nine handlers below follow the same pattern, each
     * with its own bit.
     */
    private boolean onChangeTintCircleState(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTintCircleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityRemove(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityRemove, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDaysRemaining(androidx.lifecycle.LiveData<LabelInfo> ViewModelDaysRemaining, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreatedBy(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCreatedBy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(androidx.lifecycle.LiveData<LabelInfo> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBarProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgressBarProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCircleStateVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCircleStateVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen together under the lock, so a change arriving mid-pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null or 0, so a block that does not run leaves its value unset; each
        // apply step below is guarded by the same mask as the read that fills it.
        java.lang.Integer viewModelCircleStateVisibilityValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTintCircleState = null;
        int viewModelProgressBarMax = 0;
        java.lang.Integer viewModelProgressBarProgressValue = null;
        java.lang.String viewModelNameValue = null;
        androidx.lifecycle.LiveData<LabelInfo> viewModelDaysRemaining = null;
        java.lang.String viewModelStartDateValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCreatedBy = null;
        java.lang.Integer viewModelCreatedByValue = null;
        LabelInfo viewModelDescriptionValue = null;
        java.lang.Integer viewModelVisibilityRemoveValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressBarProgress = null;
        androidx.lifecycle.LiveData<LabelInfo> viewModelDescription = null;
        java.lang.Integer viewModelTintCircleStateValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityRemove = null;
        int viewModelCreatedByInt0 = 0;
        LabelInfo viewModelDaysRemainingValue = null;
        java.lang.Integer viewModelIconValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStartDate = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIcon = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCircleStateVisibility = null;
        velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel viewModel = mViewModel;

        // Passes when any of bits 0 to 11 is set; in a pass where none is set, every mask below
        // fails too, so nothing is read or applied.
        if ((dirtyFlags & 0xFFFL) != 0) {


            // Each mask is the property's own bit plus 0xC00 (bits 10 and 11). After setViewModel
            // alone the snapshot is 0x400, and 0x400 & 0xC01 is nonzero, so every property block
            // runs. After a tint change alone the snapshot is 0x1, so only this block and its
            // apply step run.
            if ((dirtyFlags & 0xC01L) != 0) {
                    // read viewModel.tintCircleState
                    viewModelTintCircleState = null;
                    if (viewModel != null) {
                        // read viewModel.tintCircleState
                        viewModelTintCircleState = viewModel.getTintCircleState();
                    }
                    // Moves the slot-0 observer to the LiveData just read, or drops it when that
                    // is null, so a new view model's LiveData replaces the old one's.
                    updateLiveDataRegistration(0, viewModelTintCircleState);


                    // getValue gives the current value, which is null when the LiveData has none
                    // yet.
                    if (viewModelTintCircleState != null) {
                        // read viewModel.tintCircleState.value
                        viewModelTintCircleStateValue = viewModelTintCircleState.getValue();
                    }
            }
            if ((dirtyFlags & 0xC02L) != 0) {
                    // read viewModel.visibilityRemove
                    viewModelVisibilityRemove = null;
                    if (viewModel != null) {
                        // read viewModel.visibilityRemove
                        viewModelVisibilityRemove = viewModel.getVisibilityRemove();
                    }
                    updateLiveDataRegistration(1, viewModelVisibilityRemove);


                    if (viewModelVisibilityRemove != null) {
                        // read viewModel.visibilityRemove.value
                        viewModelVisibilityRemoveValue = viewModelVisibilityRemove.getValue();
                    }
            }
            if ((dirtyFlags & 0xC04L) != 0) {
                    // read viewModel.daysRemaining
                    viewModelDaysRemaining = null;
                    if (viewModel != null) {
                        // read viewModel.daysRemaining
                        viewModelDaysRemaining = viewModel.getDaysRemaining();
                    }
                    updateLiveDataRegistration(2, viewModelDaysRemaining);


                    if (viewModelDaysRemaining != null) {
                        // read viewModel.daysRemaining.value
                        viewModelDaysRemainingValue = viewModelDaysRemaining.getValue();
                    }
            }
            if ((dirtyFlags & 0xC08L) != 0) {
                    // read viewModel.createdBy
                    viewModelCreatedBy = null;
                    if (viewModel != null) {
                        // read viewModel.createdBy
                        viewModelCreatedBy = viewModel.getCreatedBy();
                    }
                    updateLiveDataRegistration(3, viewModelCreatedBy);


                    // The value is unboxed next, with null becoming 0, and passed to setText(int),
                    // which TextView treats as a string resource id.
                    if (viewModelCreatedBy != null) {
                        // read viewModel.createdBy.value
                        viewModelCreatedByValue = viewModelCreatedBy.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.createdBy.value)
                    viewModelCreatedByInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCreatedByValue);
            }
            // progressBarMax is a plain int with no registration slot, so it is re-read only when
            // progress, the view model or everything is dirty.
            if ((dirtyFlags & 0xC80L) != 0) {
                    // Unlike the other blocks, the progress LiveData is not reset to null first;
                    // it keeps its declared null when viewModel is null.
                    if (viewModel != null) {
                        // read viewModel.progressBarMax
                        viewModelProgressBarMax = viewModel.getProgressBarMax();
                        // read viewModel.progressBarProgress
                        viewModelProgressBarProgress = viewModel.getProgressBarProgress();
                    }
                    updateLiveDataRegistration(7, viewModelProgressBarProgress);


                    if (viewModelProgressBarProgress != null) {
                        // read viewModel.progressBarProgress.value
                        viewModelProgressBarProgressValue = viewModelProgressBarProgress.getValue();
                    }
            }
            if ((dirtyFlags & 0xC10L) != 0) {
                    // read viewModel.startDate
                    viewModelStartDate = null;
                    if (viewModel != null) {
                        // read viewModel.startDate
                        viewModelStartDate = viewModel.getStartDate();
                    }
                    updateLiveDataRegistration(4, viewModelStartDate);


                    if (viewModelStartDate != null) {
                        // read viewModel.startDate.value
                        viewModelStartDateValue = viewModelStartDate.getValue();
                    }
            }
            if ((dirtyFlags & 0xC20L) != 0) {
                    // read viewModel.description
                    viewModelDescription = null;
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(5, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.value
                        viewModelDescriptionValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0xC40L) != 0) {
                    // read viewModel.icon
                    viewModelIcon = null;
                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
                    updateLiveDataRegistration(6, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.icon.value
                        viewModelIconValue = viewModelIcon.getValue();
                    }
            }
            // 0xD00 is name's bit 8 (0x100) plus 0xC00.
            if ((dirtyFlags & 0xD00L) != 0) {
                    // read viewModel.name
                    viewModelName = null;
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(8, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.value
                        viewModelNameValue = viewModelName.getValue();
                    }
            }
            // 0xE00 is circleStateVisibility's bit 9 (0x200) plus 0xC00.
            if ((dirtyFlags & 0xE00L) != 0) {
                    // read viewModel.circleStateVisibility
                    viewModelCircleStateVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.circleStateVisibility
                        viewModelCircleStateVisibility = viewModel.getCircleStateVisibility();
                    }
                    updateLiveDataRegistration(9, viewModelCircleStateVisibility);


                    if (viewModelCircleStateVisibility != null) {
                        // read viewModel.circleStateVisibility.value
                        viewModelCircleStateVisibilityValue = viewModelCircleStateVisibility.getValue();
                    }
            }
        }
        // The apply steps start here. The visibility, progress and formatted-text adapters receive
        // the LiveData itself, while the rest receive the extracted value.
        if ((dirtyFlags & 0xE00L) != 0) {

            LiveDataBindings.bindVisibility(this.circleView, viewModelCircleStateVisibility);
        }
        if ((dirtyFlags & 0xC01L) != 0) {

            // circleView is driven by two properties with separate masks, visibility above and
            // tint here; bindImageUrl gets null for eight arguments and only the tint value.
            LiveDataBindings.bindImageUrl(this.circleView, null, null, null, null, null, null, null, null, viewModelTintCircleStateValue);
        }
        if ((dirtyFlags & 0xC40L) != 0) {

            LiveDataBindings.setImageResOrClear(this.iconView, viewModelIconValue);
        }
        if ((dirtyFlags & 0xC02L) != 0) {

            LiveDataBindings.bindVisibility(this.removeView, viewModelVisibilityRemove);
        }
        if ((dirtyFlags & 0xC80L) != 0) {

            // Progress and maximum share mask 0xC80, so both are read in the same pass and reach
            // the adapter together.
            LiveDataBindings.bindProgress(this.progressBar, viewModelProgressBarProgress, viewModelProgressBarMax);
        }
        if ((dirtyFlags & 0xC08L) != 0) {

            // A change to createdBy alone (snapshot 0x8) updates this view and nothing else.
            this.statusText.setText(viewModelCreatedByInt0);
        }
        if ((dirtyFlags & 0xC04L) != 0) {

            LiveDataBindings.bindFormattedText(this.titleText, viewModelDaysRemaining);
        }
        if ((dirtyFlags & 0xC20L) != 0) {

            LiveDataBindings.bindFormattedText(this.descriptionText, viewModelDescription);
        }
        if ((dirtyFlags & 0xD00L) != 0) {

            // nameText and dateText receive the extracted String, unlike titleText and
            // descriptionText, which receive their LabelInfo LiveData.
            TextViewBindingAdapter.setText(this.nameText, viewModelNameValue);
        }
        if ((dirtyFlags & 0xC10L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, viewModelStartDateValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tintCircleState
        flag 1 (0x2L): viewModel.visibilityRemove
        flag 2 (0x4L): viewModel.daysRemaining
        flag 3 (0x8L): viewModel.createdBy
        flag 4 (0x10L): viewModel.startDate
        flag 5 (0x20L): viewModel.description
        flag 6 (0x40L): viewModel.icon
        flag 7 (0x80L): viewModel.progressBarProgress
        flag 8 (0x100L): viewModel.name
        flag 9 (0x200L): viewModel.circleStateVisibility
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes BR.viewModel through setViewModel so flag and rebind handling are shared; any
        // other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel) variable);
            return true;
        }
        return false;
    }
}
