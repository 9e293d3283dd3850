/*
 * Binds a history list item whose root holds a thumbnail, a format icon and an included data
 * layout with its own binding. The static include table tells mapBindings to build that child
 * binding at slot 1. The constructor registers the child with setContainedBinding so that
 * invalidation, pending checks and binding passes reach it. The parent has no variables of its
 * own: its dirty flags only track invalidation and child-level changes, and executeBindings
 * delegates the actual work to the child.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

public class HistoryItemBinding extends HistoryItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 4 like the bindings array; only entry 0, the root, declares an include, tagged
        // history_item_data_layout at slot 1 and inflated from the history_item_data_layout
        // layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"history_item_data_layout"},
            new int[] {1},
            new int[] {R.layout.history_item_data_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.history_thumbnail, 2);
        sViewsWithIds.put(R.id.history_format, 3);
    }

    public HistoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HistoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the included binding, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (HistoryItemDataBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (velvitro.reader.utils.widgets.ThumbnailImageView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setContainedBinding(this.historyItemData);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation, and the child is invalidated as well so both
                // rebind.
                mDirtyFlags = 0x2L;
        }
        historyItemData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A parent with no dirty bits still reports pending work when the child has unapplied
        // changes.
        if (historyItemData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryItemData((HistoryItemDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistoryItemData(HistoryItemDataBinding HistoryItemData, int fieldId) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(historyItemData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): historyItemData
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }
}
