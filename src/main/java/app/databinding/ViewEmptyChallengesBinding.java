/*
 * Gives typed access to the message text of view_empty_challenges through the ViewBinding
 * interface, keeping the root that was passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitro.bibliotheek.R;

/** View binding of view_empty_challenges, the message shown where a challenge list is empty. */
public final class ViewEmptyChallengesBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView textMessage;

    private ViewEmptyChallengesBinding(@NonNull View rootView, @NonNull TextView textMessage) {
        this.rootView = rootView;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyChallengesBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and its descendants, so rootView must be the layout's
        // root or another view that contains the textMessage view.
        return new ViewEmptyChallengesBinding(rootView, rootView.findViewById(R.id.textMessage));
    }
}
