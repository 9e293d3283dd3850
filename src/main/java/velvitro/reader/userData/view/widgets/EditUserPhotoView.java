/*
 * Shows the user's photo in a circular view, and passes a tap on it to the MainView listener,
 * which opens the photo picker. ButterKnife binds the photo field and the click handler.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvitro.bibliotheek.R;

import velvitro.reader.main.view.MainView;
import velvitro.reader.utils.widgets.CircleUserPhoto;

/**
 * View for show the user photo, and open a photo selector
 */
public class EditUserPhotoView extends ConstraintLayout {

    @BindView(R.id.user_photo)
    CircleUserPhoto userPhoto;

    private MainView photoListener;

    protected EditUserPhotoView() {
        super(null);
    }

    @OnClick(R.id.user_photo)
    public void onClick(View view) {
        // The id check keeps this handler limited to the photo, even if more ids are bound to it
        // later.
        if (view.getId() == R.id.user_photo) {
            openPhotoPicker();
        }
    }

    private void openPhotoPicker() {
        // With no listener set, a tap does nothing.
        if (photoListener != null) {
            photoListener.onUserPhotoClicked();
        }
    }
}
