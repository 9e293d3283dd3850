/*
 * Binds a statistics total row to a StatisticsTotalItemViewModel: the view model's totalTitles
 * LiveData is observed in slot 0, and its value is written into totalTitlesView. setViewModel,
 * invalidateAll and a LiveData change each set one bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits, re-fetches the LiveData, re-registers the
 * observer and sets the text. All three bits lead to the same full refresh, since the row has a
 * single bound value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel;

public class StatisticsTotalItemBinding extends StatisticsItemBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by tag are placed in slots 2 to 4 of the five-slot
        // bindings array; slot 0 holds the root and slot 1 the bound text view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconResource, 2);
        sViewsWithIds.put(R.id.tvPrompt, 3);
        sViewsWithIds.put(R.id.tvTotalHours, 4);
    }
    /**
     * The root layout is kept privately, because it is not among the views passed to the base
     * class.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public StatisticsTotalItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StatisticsTotalItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, matching the single LiveData slot. Three view arguments are
        // null because this layout supplies no view for them.
        super(bindingComponent, root, 1
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , null
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (velvitro.reader.utils.widgets.TimeTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The root is taken from slot 0, and the tags that mapBindings used to find it and the
        // bound text view are then cleared.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.totalTitlesView.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the text is bound even before a view model is set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidateAll bit; since the read and apply masks are both 0x7, this
            // alone causes a full refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(StatisticsTotalItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks the view model as changed; with a null view model, slot 0 stops
            // observing and the text is bound to null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, for totalTitles, is the only observed slot; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTotalTitles((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) sets bit 0, and returning true lets the base class
     * schedule a rebind.
     */
    private boolean onChangeModelTotalTitles(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock, so changes that arrive during the pass set
        // new bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTotalTitlesGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTotalTitlesGet = null;
        velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel viewModel = mViewModel;

        // 0x7 spans all three bits, so any change re-fetches totalTitles from the view model and
        // moves the observer, even when only the LiveData's value changed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.totalTitles
                    modelTotalTitlesGet = viewModel.getTotalTitles();
                }
                updateLiveDataRegistration(0, modelTotalTitlesGet);


                if (modelTotalTitlesGet != null) {
                    // read viewModel.totalTitles.getValue()
                    modelTotalTitlesGetValue = modelTotalTitlesGet.getValue();
                }
        }
        // This uses the same mask as the read, so the value is null here only when there is no
        // view model or the LiveData has no value yet.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.totalTitlesView, modelTotalTitlesGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalTitles
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable is accepted; other ids return false, and an object of the
        // wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((StatisticsTotalItemViewModel) variable);
            return true;
        }
        return false;
    }
}
