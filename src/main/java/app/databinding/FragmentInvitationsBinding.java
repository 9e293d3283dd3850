/*
 * Finds five views of the invitations layout by id and keeps them as public final fields; it binds
 * no data. inflate builds it from the layout with the default binding component, and every binding
 * hook is a no-op.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.R;

/**
 * Binding for fragment_invitations: its views by id; the fragment wires them to its view model.
 */
public class FragmentInvitationsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 5 of the array from mapBindings; slot 0 is the root, so six slots
        // are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.add_email_button, 2);
        sViewsWithIds.put(R.id.cancel_button, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
    }

    public final AppCompatButton addEmailButton;

    public final AppCompatButton cancelButton;

    public final AppCompatButton confirmButton;

    public final ProgressBar loadingView;

    public final RecyclerView recyclerView;

    public FragmentInvitationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The view lookup happens once here; the private constructor only casts the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentInvitationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout for that id; a mismatch throws
        // ClassCastException when the binding is built.
        this.recyclerView = (RecyclerView) bindings[1];
        this.addEmailButton = (AppCompatButton) bindings[2];
        this.cancelButton = (AppCompatButton) bindings[3];
        this.confirmButton = (AppCompatButton) bindings[4];
        this.loadingView = (ProgressBar) bindings[5];
        // Only the root carries a tag, which mapBindings would clear the same way.
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static FragmentInvitationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller adds
        // the returned binding's root view itself.
        return ViewDataBinding.<FragmentInvitationsBinding>inflateInternal(inflater, R.layout.fragment_invitations,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    /**
     * With no variables or expressions there is nothing to bind, and hasPendingBindings always
     * reports false.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
