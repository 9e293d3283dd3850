/*
 * Wraps view_empty_message so its message text can be reached, with no data binding at all. The
 * constructor maps the layout once through mapBindings. Every ViewDataBinding hook then does
 * nothing, so a rebind has no work to do.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

/**
 * Binding for view_empty_message, a message shown where a list has nothing. It has no
 * expressions: its text view is looked up by id.
 */
public class ViewEmptyMessageBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // messageText has no binding tag, so mapBindings finds it by this id and stores it in slot
        // 1, while slot 0 holds the root.
        sViewsWithIds.put(R.id.messageText, 1);
    }

    public final TextView messageText;

    public ViewEmptyMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the slot array: one slot for the root and one for messageText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ViewEmptyMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed fields there is nothing to register, and onFieldChange returns false for
        // any input.
        super(bindingComponent, root, 0);
        this.messageText = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused.
        return false;
    }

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
