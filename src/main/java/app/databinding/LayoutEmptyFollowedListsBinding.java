/*
 * Wraps an already inflated empty-state layout: bind casts the view to LinearLayout, finds the one
 * text view under it by id, and stores both through the private constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velvitro.bibliotheek.R;

/** View binding of layout_empty_followed_lists, the followed lists' empty state. */
public final class LayoutEmptyFollowedListsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView emptyListsText;

    private LayoutEmptyFollowedListsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView emptyListsText) {
        this.rootView = rootView;
        this.emptyListsText = emptyListsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyFollowedListsBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException; an emptyListsText id not
        // found under the root leaves the field null.
        return new LayoutEmptyFollowedListsBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.emptyListsText));
    }
}
