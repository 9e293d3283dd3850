/*
 * Binds a layout holding a web view and a progress bar to an ExternalLinkViewModel, but observes
 * nothing: its dirty flags only record that a rebind was requested, and executeBindings just
 * clears them. The constructor finds the root, the web view and the progress bar through
 * mapBindings and then forces one initial pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

public class ExternalLinkBinding extends ExternalLinkBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id rather than by binding tag; the values are their slots in the
        // three-slot bindings array, slot 0 being the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.webProgressBar, 2);
    }

    public ExternalLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExternalLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (velvitro.reader.otk.view.webview.OtkWebview) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Instance initializers have already set mDirtyFlags to all ones by this point; this
        // replaces it with the single full-rebind bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setViewModel(@Nullable velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel) variable);
            return true;
        }
        return false;
    }
}
