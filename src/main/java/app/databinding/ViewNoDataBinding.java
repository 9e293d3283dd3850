/*
 * Wraps an already inflated view_no_data root: the private constructor looks up the message view
 * once, and bind is the only way to create the wrapper, so getRoot returns exactly the view that
 * was passed in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velvitro.bibliotheek.R;

/**
 * View binding for view_no_data: the message of a screen without data.
 */
public final class ViewNoDataBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    public final AppCompatTextView message;

    private ViewNoDataBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Null when the root holds no view with this id, since the result is not checked.
        this.message = rootView.findViewById(R.id.message);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNoDataBinding bind(@NonNull View rootView) {
        return new ViewNoDataBinding(rootView);
    }
}
