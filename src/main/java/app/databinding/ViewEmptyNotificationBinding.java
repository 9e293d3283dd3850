/*
 * Wraps view_empty_notification so the notification screen's binding can reach its description
 * text, with no data binding. mapBindings maps the layout once in the constructor. The
 * ViewDataBinding hooks then report no variables, no field changes and no pending work.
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
 * Binding for view_empty_notification. It has no expressions: its text view is looked up by id.
 */
public class ViewEmptyNotificationBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // emDescription has no binding tag, so mapBindings locates it by this id and stores it in
        // slot 1.
        sViewsWithIds.put(R.id.emDescription, 1);
    }

    public final TextView emDescription;

    public ViewEmptyNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: the root goes in slot 0 and emDescription in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ViewEmptyNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count is 0 because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        this.emDescription = (TextView) bindings[1];
        // The root is the only view found by its tag, so only its tag is cleared.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is refused because the layout declares no variables.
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
