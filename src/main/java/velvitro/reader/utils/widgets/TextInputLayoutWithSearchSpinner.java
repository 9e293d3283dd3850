package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import widgets.SpinnerItem;

/**
 * A text field that searches its entries as the user types and offers the matches to pick from.
 * The entry picked is told to the login listener by its id.
 */
public class TextInputLayoutWithSearchSpinner extends TextInputLayout {

    /** Told of the entry picked: the field's text, its position among the matches, and its id. */
    public interface LoginListener {
        void onLibrarySelected(String fieldText, int pos, String libraryId);
    }

    private final MaterialAutoCompleteTextView searchField;
    private List<SpinnerItem> items;
    private SpinnerItem selected;
    private LoginListener listener;

    public TextInputLayoutWithSearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchField = new MaterialAutoCompleteTextView(getContext());
        searchField.setThreshold(1);
        searchField.setSingleLine();
        addView(searchField);
        searchField.setOnItemClickListener((parent, view, position, id) -> {
            selected = (SpinnerItem) searchField.getAdapter().getItem(position);
            if (listener != null) {
                listener.onLibrarySelected(searchField.getText().toString(), position, selected.getId());
            }
        });
    }

    public void setTextInputHint(String hint) {
        setHint(hint);
    }

    public void setListenerLogin(LoginListener listener) {
        this.listener = listener;
    }

    /** Offers the entries; the one at selection is picked at once when it has an id. */
    public void setItems(List<SpinnerItem> items, int selection) {
        this.items = items;
        selected = null;
        searchField.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_dropdown_item_1line, items));
        if (selection < items.size() && !items.get(selection).getId().isEmpty()) {
            select(items.get(selection));
        }
    }

    /** Picks the entry of that name, without telling the listener. */
    public void setSelection(String name) {
        for (SpinnerItem item : items) {
            if (item.getName().equals(name)) {
                select(item);
            }
        }
    }

    /** Valid while the field shows the name of an entry with an id that was picked. */
    public boolean isSelectionValid() {
        return selected != null && !selected.getId().isEmpty()
                && selected.getName().equals(searchField.getText().toString());
    }

    private void select(SpinnerItem item) {
        selected = item;
        searchField.setText(item.getName(), false);
    }
}
