/*
 * Keeps a book club list item in step with its ItemBookClubViewModel: the title LiveData drives
 * the text view and the records LiveData drives the records view. Changes arrive from
 * setViewModel, invalidateAll and LiveData observers that call onFieldChange, and each of these
 * only sets a bit in mDirtyFlags. executeBindings later takes and clears the bits under the lock
 * and refreshes only the views whose mask matches. Bits: 0x1 title changed, 0x2 records changed,
 * 0x4 new view model, 0x8 full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velvitro.bibliotheek.BR;

import java.util.List;

import app.binding.LiveDataBindings;
import records.RecordItem;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel;

public class ItemBookClubBinding extends ItemBookClubBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemBookClubBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBookClubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one per observed LiveData: slot 0 is the title and slot 1 the
        // records, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.recordsView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks a new view model, which makes both the title and the records blocks run, since
            // 0x4 is in both masks 0xd and 0xe.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRecords((LiveData<List<RecordItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTitle, int fieldId) {
        // Only a whole-value change (BR._all) marks the title dirty; any other field id is ignored
        // and reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecords(LiveData<List<RecordItem>> ViewModelRecords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBookClubViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTitleValue = 0;
        LiveData<List<RecordItem>> viewModelRecords = null;

        // Example: when only the records LiveData emits, the flags are 0x2; 0x2 & 0xd is 0, so the
        // title is skipped, while 0x2 & 0xe is non-zero, so the records are re-read and rebound.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Integer> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Moves the slot 0 observer to the current title LiveData, or drops it when the
                // view model or its title is null, so later emissions come back as onFieldChange
                // with id 0.
                updateLiveDataRegistration(0, viewModelTitle);
                // A null LiveData or a null value unboxes to 0.
                androidxDatabindingViewDataBindingSafeUnboxViewModelTitleValue = ViewDataBinding.safeUnbox(viewModelTitle != null ? viewModelTitle.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.records
                    viewModelRecords = viewModel.getRecords();
                }
                updateLiveDataRegistration(1, viewModelRecords);

                if (viewModelRecords != null) {
                    // read viewModel.records.value
                    viewModelRecords.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            LiveDataBindings.bindRecords(this.recordsView, viewModelRecords);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The int goes to TextView.setText(int), which takes it as a string resource id rather
            // than as text to show.
            this.titleTextView.setText(androidxDatabindingViewDataBindingSafeUnboxViewModelTitleValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((ItemBookClubViewModel) variable);
            return true;
        }
        return false;
    }
}
