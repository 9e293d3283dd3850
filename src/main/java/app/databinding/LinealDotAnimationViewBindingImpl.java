/*
 * Binds four dot images by id, with no variables or expressions, and keeps only a dirty flag for
 * the rebind cycle. Construction fills a five-slot array through mapBindings, passes the four
 * images to the LinealDotAnimationViewBinding constructor, then calls invalidateAll, which marks
 * the flag and requests a rebind. executeBindings later clears the flag, and hasPendingBindings
 * reports whether that has happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

/**
 * Binding for lineal_dot_animation_view. It has no expressions: every view is looked up by id.
 */
public class LinealDotAnimationViewBindingImpl extends LinealDotAnimationViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageOne, 1);
        sViewsWithIds.put(R.id.imageTwo, 2);
        sViewsWithIds.put(R.id.imageThree, 3);
        sViewsWithIds.put(R.id.imageFour, 4);
    }

    public LinealDotAnimationViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the root at 0 and imageOne to imageFour at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LinealDotAnimationViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // The root is the only view found by its tag, so only its tag is cleared.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Until here the flag holds its initializer, with all 64 bits set; this call replaces it
        // with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the ones in hasPendingBindings and executeBindings, so each of them
        // sees the other's write to the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, just after construction the flag is 1, so this returns true; after
            // executeBindings it is 0 and the result is false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
}
