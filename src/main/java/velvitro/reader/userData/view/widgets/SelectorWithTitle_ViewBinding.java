/*
 * Binds SelectorWithTitle's title and spinner fields and sends spinner selections to
 * spinnerItemSelected. It also reads the placeholder string, so it is ready before
 * setSelectorItems is called. Both views are required, and the spinner must be an
 * AppCompatSpinner. unbind clears the fields and the selection listener.
 * SelectorWithTitle.setListener later replaces this listener, and that replacement calls
 * spinnerItemSelected itself.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitro.bibliotheek.R;


public class SelectorWithTitle_ViewBinding implements Unbinder {
    private SelectorWithTitle target;

    private View view2131362630;

    public SelectorWithTitle_ViewBinding(final SelectorWithTitle target, View source) {
        this.target = target;

        View view;
        target.selectorTitle = Utils.findRequiredViewAsType(source, R.id.selector_title, "field 'selectorTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selector, "field 'selector' and method 'spinnerItemSelected'");
        target.selector = Utils.castView(view, R.id.selector, "field 'selector'", AppCompatSpinner.class);
        view2131362630 = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // castParam checks that the parent is a Spinner; only the position is passed on,
                // and the row id is dropped.
                target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        target.defaultItem = res.getString(R.string.REUSABLE_KEY_SELECT);

    }

    @Override
    public void unbind() {
        SelectorWithTitle target = this.target;
        // Target is cleared first, so a repeated unbind throws rather than clearing the listener
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectorTitle = null;
        target.selector = null;

        ((AdapterView<?>) view2131362630).setOnItemSelectedListener(null);
        view2131362630 = null;
    }
}
