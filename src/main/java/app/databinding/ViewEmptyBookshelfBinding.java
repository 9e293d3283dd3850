/*
 * Wraps a layout whose root is itself the text view and exposes it through ViewBinding, with no
 * child lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for view_empty_bookshelf, the bookshelf's message for a patron without loans. */
public final class ViewEmptyBookshelfBinding implements ViewBinding {

    private final TextView rootView;

    private ViewEmptyBookshelfBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyBookshelfBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if rootView is not a TextView.
        return new ViewEmptyBookshelfBinding((TextView) rootView);
    }
}
