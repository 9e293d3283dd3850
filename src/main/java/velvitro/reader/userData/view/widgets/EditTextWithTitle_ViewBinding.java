package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvitro.bibliotheek.R;

import binding.ViewBindingUtils;

/**
 * The layout must hold a TextView with id editTextTitle and an EditText with id editTextValue.
 */
public class EditTextWithTitle_ViewBinding implements Unbinder {
    private EditTextWithTitle target;

    public EditTextWithTitle_ViewBinding(EditTextWithTitle target, View source) {
        this.target = target;

        target.editTextTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.editTextTitle, "field 'editTextTitle'", TextView.class);
        target.editTextValue = ViewBindingUtils.findRequiredViewAsType(source, R.id.editTextValue, "field 'editTextValue'", EditText.class);
    }

}
