/*
 * Fills one notification row from a NotificationItemViewModel's four LiveData values: the title
 * and date texts, the unread dot's visibility and the row root's content description. setViewModel
 * and LiveData changes set bits in mDirtyFlags under the object's lock. executeBindings takes and
 * clears those bits, then updates only the views whose bits are set. Each update re-registers its
 * LiveData in its own slot, so later changes come back through onFieldChange. The selection
 * indicator is looked up by id and never bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel;

/**
 * Binding for notification_list_item_layout: the row's title, date, unread dot and spoken text
 * come from its NotificationItemViewModel.
 */
public class NotificationListItemLayoutBinding extends ItemNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The selection indicator has no binding tag, so mapBindings finds it by this id and
        // stores it in slot 4. Slots 0 to 3 hold the tagged root, dot, title and date, in the
        // order the private constructor reads them.
        sViewsWithIds.put(R.id.selectionIndicator, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public NotificationListItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationListItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 sizes the table of LiveData registration slots that executeBindings fills and
        // onFieldChange reads back.
        super(bindingComponent, root, 4
            , (SelectableCircle) bindings[4]
            , (View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unreadDot.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then sets the catch-all
        // bit, so the first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 title, 0x2 date, 0x4 unreadVisibility, 0x8 accessibilityText, 0x10 view
     * model, 0x20 everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x20 is part of every mask
                // that executeBindings tests.
                mDirtyFlags = 0x20L;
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
    public void setViewModel(@Nullable NotificationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting a new model dirties all four groups, because 0x10 is in each of the masks
            // 0x31, 0x32, 0x34 and 0x38. Every view is then rebound and every LiveData
            // registration moves to the new model's values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /** Slots 0 to 3 match the updateLiveDataRegistration calls in executeBindings. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
            synchronized(this) {
                // For example, a change to the title LiveData arrives as slot 0 and sets 0x1. The
                // next executeBindings then runs only the title block, since 0x1 & 0x32, 0x1 &
                // 0x34 and 0x1 & 0x38 are all zero.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a bit set while the views
            // are being updated stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationItemViewModel viewModel = mViewModel;
        LiveData<String> viewModelTitle = null;
        LiveData<String> viewModelDate = null;
        LiveData<Integer> viewModelUnreadVisibility = null;
        LiveData<String> viewModelAccessibilityText = null;

        // With a null view model all four LiveData stay null, so the blocks below unregister their
        // slots and clear the texts and the description.
        if (viewModel != null) {
            viewModelTitle = viewModel.getTitle();
            viewModelDate = viewModel.getDate();
            viewModelUnreadVisibility = viewModel.getUnreadVisibility();
            viewModelAccessibilityText = viewModel.getAccessibilityText();
        }
        if ((dirtyFlags & 0x31L) != 0) {
            updateLiveDataRegistration(0, viewModelTitle);
            this.titleText.setText(viewModelTitle != null ? viewModelTitle.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            updateLiveDataRegistration(1, viewModelDate);
            this.dateText.setText(viewModelDate != null ? viewModelDate.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            updateLiveDataRegistration(2, viewModelUnreadVisibility);
            Integer visibility = viewModelUnreadVisibility != null ? viewModelUnreadVisibility.getValue() : null;
            // A missing LiveData or a null value hides the dot with GONE.
            this.unreadDot.setVisibility(visibility != null ? visibility : View.GONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            updateLiveDataRegistration(3, viewModelAccessibilityText);
            this.mboundView0.setContentDescription(viewModelAccessibilityText != null ? viewModelAccessibilityText.getValue() : null);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable is accepted; for any other id it returns false, so the
        // caller knows nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((NotificationItemViewModel) variable);
            return true;
        }
        return false;
    }
}
