package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for view_sleeping_binding. fragment_user_list_detail includes this layout and holds its
 * binding as a ViewSleepingBinding, which this class therefore extends; like view_sleeping, the
 * layout binds and looks up no view.
 */
public class ViewSleepingBindingBinding extends ViewSleepingBinding {

    public ViewSleepingBindingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
