/*
 * Binds a reminder row's text, switch and delete button by id. The public constructor has
 * mapBindings walk the view tree into a four-slot array, and the private constructor casts slots 1
 * to 3 into the final fields. The layout has no variables or expressions, so the binding callbacks
 * do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

/**
 * Binding for layout_settings_reminder_row: its views by id; ReminderActivity wires them to its view model.
 */
public class LayoutSettingsReminderRowBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is kept for the
        // root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reminder_text, 1);
        sViewsWithIds.put(R.id.reminder_switch, 2);
        sViewsWithIds.put(R.id.reminder_delete, 3);
    }

    public final Button reminderDelete;

    public final SwitchCompat reminderSwitch;

    public final TextView reminderText;

    public LayoutSettingsReminderRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus the three ids above; an index in sViewsWithIds above 3
        // would need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutSettingsReminderRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts follow the slot numbers of the static block: reminder_text is 1,
        // reminder_switch 2 and reminder_delete 3.
        this.reminderText = (TextView) bindings[1];
        this.reminderSwitch = (SwitchCompat) bindings[2];
        this.reminderDelete = (Button) bindings[3];
        // Only the root carries a tag, which mapBindings would clear the same way.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
