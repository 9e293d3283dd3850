/*
 * Binds a cover thumbnail layout of seven views that has no binding variables or observed data, so
 * it only locates the views and keeps the single dirty bit the data binding runtime expects. The
 * constructor finds the root container at slot 0 and the six other views through sViewsWithIds,
 * hands them to the base class and marks itself dirty; executeBindings merely clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class CoverThumbnailBinding extends CoverBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 are found by id; only the root at slot 0 is located through its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.baseCover, 1);
        sViewsWithIds.put(R.id.imgCover3, 2);
        sViewsWithIds.put(R.id.imgCover2, 3);
        sViewsWithIds.put(R.id.imgCover1, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.iconBook, 6);
    }

    private long mDirtyFlags = -1L;

    public CoverThumbnailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private CoverThumbnailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, view, 0
                , (ThumbnailImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[6]
                , (ThumbnailImageView) bindings[4]
                , (ThumbnailImageView) bindings[3]
                , (ThumbnailImageView) bindings[2]
                , (AppCompatTextView) bindings[5]
        );
        // Only the root's tag is reset, since it was the only view located through a tag.
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because nothing is recomputed; it keeps hasPendingBindings
            // true until the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variable, so every id is refused with false.
        return false;
    }
}
