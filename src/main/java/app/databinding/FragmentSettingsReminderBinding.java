/*
 * Gives callers the reminder layout's list container and add button, found by id when the binding
 * is built. Nothing is bound: no variable is accepted, no flags are kept and executeBindings is
 * empty. invalidateAll therefore schedules nothing, and the views change only when caller code
 * changes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

/**
 * Binding for fragment_settings_reminder: its views by id; the activity wires them to its view model.
 */
public class FragmentSettingsReminderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold these views and slot 0 holds the root, so mapBindings below is given
        // three slots.
        sViewsWithIds.put(R.id.reminder_list, 1);
        sViewsWithIds.put(R.id.add_reminder_button, 2);
    }

    public final Button addReminderButton;

    public final LinearLayout reminderList;

    public FragmentSettingsReminderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The fields are filled from the slot numbers in the map above, not from their declaration
        // order: reminderList is slot 1 even though addReminderButton is declared first.
        this.reminderList = (LinearLayout) bindings[1];
        this.addReminderButton = (Button) bindings[2];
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
