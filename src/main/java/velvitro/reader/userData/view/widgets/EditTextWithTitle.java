/*
 * A vertical pair of a title label and an editable field, inflated from its own layout into this
 * view. Callers set the title and the value, and text watchers are passed on to the inner field.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitro.bibliotheek.R;

/** An editable value under its title. */
public class EditTextWithTitle extends LinearLayout {

    @BindView(R.id.editTextTitle)
    TextView editTextTitle;
    @BindView(R.id.editTextValue)
    EditText editTextValue;

    public EditTextWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Passing true attaches the layout's children to this view, so the binding below can find
        // both ids.
        LayoutInflater.from(context).inflate(R.layout.view_edit_text_with_title, this, true);
        // This must come after the inflate, because the two bound fields stay null until it runs.
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        editTextTitle.setText(title);
    }

    public void setValue(String value) {
        editTextValue.setText(value);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editTextValue.addTextChangedListener(watcher);
    }
}
