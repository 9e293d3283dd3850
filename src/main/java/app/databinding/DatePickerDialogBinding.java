/*
 * Holds the three views of the date picker dialog layout, a cancel button, a confirm button and a
 * DatePicker, and inflates that layout into a binding through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.ButtonView;

public abstract class DatePickerDialogBinding extends ViewDataBinding {

    public final ButtonView cancelButton;

    public final ButtonView confirmButton;

    public final DatePicker datePicker;

    protected DatePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonView cancelButton, ButtonView confirmButton, DatePicker datePicker) {
        // The parent keeps the component, root and local field count; the already resolved views
        // go into the public final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.datePicker = datePicker;
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component registered with DataBindingUtil, so callers need not
        // supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates fragment_date_picker_dialog; root and attachToRoot are passed through
        // unchanged.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_date_picker_dialog, root, attachToRoot, component);
    }
}
