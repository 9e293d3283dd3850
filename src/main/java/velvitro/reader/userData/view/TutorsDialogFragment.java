package velvitro.reader.userData.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitro.bibliotheek.R;

import analytics.Analytics;

import velvitro.reader.userData.view.widgets.TutorsEmailFrame;

/**
 * Dialog that asks for tutor email addresses. It can only be closed with its confirm or
 * remember-later button.
 */
public class TutorsDialogFragment extends DialogFragment {

    private static TutorsDialogFragment instance;

    private DismissCallback dismissCallback;
    private TutorsEmailFrame emailFrame;

    /**
     * Returns one shared instance, created on first call. Later calls return that same object,
     * including its dismiss callback, until it is destroyed.
     */
    public static TutorsDialogFragment getInstance() {

        if (instance == null) {
            instance = new TutorsDialogFragment();
        }

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_tutors_layout, container);

        emailFrame = fragmentView.findViewById(R.id.tutorField);

        ButterKnife.bind(this, fragmentView);

        // Must run before the frame reports any content change, because the frame requests
        // relayout on this root view.
        emailFrame.attachRoot(fragmentView);

        // Back press and outside touches do not close the dialog.
        setCancelable(false);

        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Its screen and callback are not kept past it: the next getInstance makes a new one.
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick({R.id.btnConfirm, R.id.btnRemember})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnConfirm:
                Analytics.getInstance().trackEvent("EVENT_ADD_TUTOR_EMAIL");
                // Only a non-empty tutor list is saved and closes the dialog. With no dialog,
                // saveTutors is not called at all.
                if (getDialog() != null && emailFrame.saveTutors()) {
                    getDialog().cancel();
                } else {
                    return;
                }
                break;
            case R.id.btnRemember:
                Analytics.getInstance().trackEvent("EVENT_ADD_TUTOR_EMAIL_LATER");
                if (getDialog() != null) {
                    getDialog().cancel();
                }
                break;
        }

        // Runs after either button, except when confirm left the dialog open because the list was
        // empty.
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
