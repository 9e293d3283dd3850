/*
 * Binds EditTextWithTitle's title and value fields from its inflated view; both views are
 * required, so binding fails if either is missing or of the wrong type. unbind clears both fields
 * and may be called only once.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitro.bibliotheek.R;


public class EditTextWithTitle_ViewBinding implements Unbinder {
    private EditTextWithTitle target;

    public EditTextWithTitle_ViewBinding(EditTextWithTitle target, View source) {
        this.target = target;

        target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.editTextTitle, "field 'editTextTitle'", TextView.class);
        target.editTextValue = Utils.findRequiredViewAsType(source, R.id.editTextValue, "field 'editTextValue'", EditText.class);
    }

    @Override
    public void unbind() {
        EditTextWithTitle target = this.target;
        // Clearing target first makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextTitle = null;
        target.editTextValue = null;
    }
}
