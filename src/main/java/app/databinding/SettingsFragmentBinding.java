/*
 * Binds the settings screen layout: a left panel of icon rows for screen, recommendation,
 * bookshelves, language and hold, an about text, and a frame with the settingContainer id. It
 * declares no variables and observes nothing. mapBindings fills nine slots, the root at 0 and the
 * eight ids at 1 to 8. The private constructor passes the eight views to the superclass in its
 * parameter order and keeps the root in its own field. executeBindings only clears the dirty flag
 * that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

public class SettingsFragmentBinding extends SettingsBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.panelLeft, 1);
        sViewsWithIds.put(R.id.item_row_screen, 2);
        sViewsWithIds.put(R.id.item_recommendation, 3);
        sViewsWithIds.put(R.id.item_row_bookshelves, 4);
        sViewsWithIds.put(R.id.item_row_language, 5);
        sViewsWithIds.put(R.id.item_row_hold, 6);
        sViewsWithIds.put(R.id.info_about, 7);
        sViewsWithIds.put(R.id.settingContainer, 8);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order example: bindings[7], the info_about text, is the first argument, and bindings[1],
        // the left panel, is the seventh.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[3]
            , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[4]
            , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[6]
            , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[5]
            , (velvitro.reader.utils.widgets.ItemRowWithIcon) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After this call, hasPendingBindings is true until the first pass runs executeBindings
        // and clears bit 0.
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
        // No variables exist, so every id is refused.
        return false;
    }
}
