/*
 * Binds TextViewWithTitle's title and value text views from its inflated view. Binding throws if
 * either is missing or is not a TextView. unbind nulls both fields and may run only once.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvitro.bibliotheek.R;

import butterknife.internal.Utils;

public class TextViewWithTitle_ViewBinding implements Unbinder {
    private TextViewWithTitle target;

    public TextViewWithTitle_ViewBinding(TextViewWithTitle target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewValue = Utils.findRequiredViewAsType(source, R.id.textViewValue, "field 'textViewValue'", TextView.class);
    }

    @Override
    public void unbind() {
        TextViewWithTitle target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind finds target null and throws.
        this.target = null;

        target.textViewTitle = null;
        target.textViewValue = null;
    }
}
