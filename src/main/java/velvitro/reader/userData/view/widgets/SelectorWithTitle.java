/*
 * A spinner with a title, whose list always starts with a placeholder entry ahead of the caller's
 * items. Callers use indexes into their own array, and the class shifts them by one for the
 * spinner and adapter. For example, with items {a, b} the spinner holds {placeholder, a, b};
 * setSelectionItemIndex(1) selects position 2 ("b"), and getSelectionItemIndex returns 1.
 * setSelectorItems must run before any other selection method or spinner event, because they use
 * the adapter it creates.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnItemSelected;

import com.velvitro.bibliotheek.R;

import arrays.ArrayTools;

import adapters.SpinnerSelectionAdapter;

/**
 * Selector with a title for the user data
 */
public class SelectorWithTitle extends ConstraintLayout {

    @BindView(R.id.selector)
    AppCompatSpinner selector;

    @BindView(R.id.selector_title)
    TextView selectorTitle;

    @BindString(R.string.REUSABLE_KEY_SELECT)
    String defaultItem;

    private SpinnerSelectionAdapter selectionAdapter;
    /**
     * This is the spinner position, not the caller's index; 0 means the placeholder, and -1 means
     * nothing was chosen.
     */
    private int selectedIndex;
    private String[] items;

    protected SelectorWithTitle() {
        super(null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (selector != null) {
            selector.setEnabled(enabled);
        }
    }

    @OnItemSelected(R.id.selector)
    public void spinnerItemSelected(Spinner spinner, int position) {
        selectedIndex = position;
        // Math.max maps a negative position, such as the spinner's invalid position -1, to the
        // placeholder.
        selectionAdapter.setSelectedPosition(Math.max(position, 0));
    }

    public void setSelectionItemIndex(int index) {
        // Index -1 maps to position 0, the placeholder.
        selectedIndex = index + 1 < items.length ? index + 1 : -1;

        selectionAdapter.setSelectedPosition(index < 0 ? 0 : index + 1);

        selector.setSelection(selectionAdapter.getSelectedPosition());
    }

    public void setSelectorItems(String[] items) {
        // The placeholder is placed at position 0, which shifts every caller index by one.
        this.items = ArrayTools.concat(new String[]{defaultItem}, items);

        selectionAdapter = new SpinnerSelectionAdapter(getContext(), R.layout.spinner_view_text_item_with_padding, this.items);
        selector.setAdapter(selectionAdapter);
    }

    public void setTitle(String title) {
        if (selectorTitle != null) {
            selectorTitle.setText(title);
        }
    }

    public String getSelectionItem() {
        // Returns null when the placeholder is chosen (0) or nothing is (-1).
        return selectedIndex > 0 ? items[selectedIndex] : null;
    }

    public int getSelectionItemIndex() {
        // The placeholder gives -1.
        return selectionAdapter.getSelectedPosition() - 1;
    }

    public void setListener(SelectionListener listener) {
        // A spinner keeps one listener, so this one also does the bound spinnerItemSelected's
        // work. The listener gets id - 1, with -1 for the placeholder.
        selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerItemSelected((Spinner) parent, position);
                listener.onSelected((int) id - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Nothing
            }
        });
    }

    /**
     * Receives the caller's index, not the spinner position.
     */
    public interface SelectionListener {
        void onSelected(int position);
    }
}
