/*
 * Gives typed access to the message text of view_challenges_message through the ViewBinding
 * interface, keeping the root that was passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvitro.bibliotheek.R;

/** View binding of view_challenges_message, a message in place of a challenge list. */
public final class ViewChallengesMessageBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView messageText;

    private ViewChallengesMessageBinding(@NonNull View rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChallengesMessageBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and its descendants, so rootView must be the layout's
        // root or another view that contains the messageText view.
        return new ViewChallengesMessageBinding(rootView, rootView.findViewById(R.id.messageText));
    }
}
