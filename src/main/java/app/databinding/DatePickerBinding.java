/*
 * Binds the date-picker dialog layout, which declares no variables and observes nothing, so its
 * only work is locating views and tracking the rebind flag. mapBindings fills a four-entry array
 * from the root and the id table. The private constructor passes three of those views to the
 * superclass and keeps the root in its own field. invalidateAll sets bit 0 and requests a rebind,
 * and executeBindings only clears the flags, so hasPendingBindings reports true until the first
 * binding pass has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

public class DatePickerBinding extends DatePickerDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array, so the picker is found at bindings[1],
        // save at bindings[2] and cancel at bindings[3].
        sViewsWithIds.put(R.id.datePicker, 1);
        sViewsWithIds.put(R.id.button_save, 2);
        sViewsWithIds.put(R.id.button_cancel, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DatePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 for the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DatePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (velvitro.reader.utils.widgets.ButtonView) bindings[3]
            , (velvitro.reader.utils.widgets.ButtonView) bindings[2]
            , (android.widget.DatePicker) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }
}
