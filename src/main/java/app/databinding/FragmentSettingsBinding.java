package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for fragment_settings (layout/). Its rows are those of the layout-sw600dp variant, so
 * they are found the same way.
 */
public class FragmentSettingsBinding extends SettingsBinding {

    public FragmentSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
