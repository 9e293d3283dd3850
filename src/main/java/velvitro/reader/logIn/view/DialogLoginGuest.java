/*
 * Asks the user whether to sign in as a guest. Its accept button calls the presenter's guest
 * login, and cancel only closes the dialog. The presenter is read when accept is tapped, not when
 * the dialog is built, so setPresenter must have run before the tap.
 */
package velvitro.reader.logIn.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.velvitro.bibliotheek.R;

import dialogs.AlertDialogBuilder;
import presentation.LoginPresenter;

/** Asks whether to go in with the library's guest account, and signs in with it if so. */
public class DialogLoginGuest extends DialogFragment {

    /**
     * Held only in this field, not in the fragment's arguments; it stays null until setPresenter
     * runs.
     */
    private LoginPresenter presenter;

    public static DialogLoginGuest newInstance() {
        return new DialogLoginGuest();
    }

    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel has a null listener, so tapping it only closes the dialog.
        return new AlertDialogBuilder(requireContext())
                .setMessage(R.string.LOGIN_GUEST_MESSAGE)
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> presenter.loginAsGuest())
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
                .create();
    }
}
