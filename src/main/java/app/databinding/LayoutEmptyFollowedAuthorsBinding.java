/*
 * Wraps an already inflated empty-state layout. bind casts the given view to LinearLayout, looks
 * up the text and the button under it by id, and hands all three to the private constructor, which
 * is the only way to build an instance.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velvitro.bibliotheek.R;

/** View binding of layout_empty_followed_authors, the followed authors' empty state. */
public final class LayoutEmptyFollowedAuthorsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView emptyAuthorsText;

    @NonNull
    public final AppCompatButton addAuthorButton;

    private LayoutEmptyFollowedAuthorsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView emptyAuthorsText, @NonNull AppCompatButton addAuthorButton) {
        this.rootView = rootView;
        this.emptyAuthorsText = emptyAuthorsText;
        this.addAuthorButton = addAuthorButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyFollowedAuthorsBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the root is a LinearLayout; findViewById
        // yields null for an id not found under the root, and that null is stored as it is.
        return new LayoutEmptyFollowedAuthorsBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.emptyAuthorsText), rootView.findViewById(R.id.addAuthorButton));
    }
}
