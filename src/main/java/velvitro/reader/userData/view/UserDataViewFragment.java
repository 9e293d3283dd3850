/*
 * Shows the user's data in a list and lets the user edit it. A UserDataPresenter supplies the list
 * adapter and calls back through the UserDataView methods to switch the save button on or off,
 * show the loading bar, and report whether a save worked. When the tutors feature flag is on, a
 * tutor email list is added to the screen, and its entries are saved before the data is sent.
 * ButterKnife binding in onCreateView has to come first, because every later step uses the bound
 * views.
 */
package velvitro.reader.userData.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitro.bibliotheek.R;

import features.TutorsFeatureFlags;

import contracts.UserDataView;

import utils.ColorUtils;

import layoutmanagers.TutorsLayoutManager;

import velvitro.reader.main.BaseFragment;

import analytics.Analytics;

import velvitro.reader.base.view.App;
import velvitro.reader.userData.view.widgets.TutorsEmailFrame;

import presenters.UserDataPresenter;

/**
 * A Fragment for showing and edit the user's data
 */
public class UserDataViewFragment extends BaseFragment implements UserDataView {

    /**
     * ButterKnife fills these fields during onCreateView, so they are null before then.
     */
    @BindView(R.id.rvField)
    RecyclerView mDataRecyclerView;

    @BindView(R.id.btnCancelData)
    View btnCancel;

    @BindView(R.id.btnSaveData)
    View btnSave;

    @BindView(R.id.loading_view)
    ProgressBar loadingView;

    @BindString(R.string.STRING_LABEL_USER_DATA)
    String mTitleUser;

    @BindView(R.id.titleTutors)
    AppCompatTextView titleTutors;

    /**
     * This field is not bound by ButterKnife. It stays null unless the tutors flag is on, so every
     * use checks it first.
     */
    TutorsEmailFrame tutorListFrame;

    private UserDataPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_data, container, false);
        // Binding must come before setTitle and setSaveEnabled, because both read bound fields
        // (mTitleUser, btnSave).
        ButterKnife.bind(this, view);
        setTitle(mTitleUser);
        setSaveEnabled(true);
        // If the laid-out width differs from the screen width, the root is stretched to the screen
        // width. The listener is removed only after such a correction, so while the widths match
        // it keeps running on every layout pass. The cast assumes the parent lays this view out
        // with FrameLayout params.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getMeasuredWidth() != App.getScreenWidth()) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    params.width = App.getScreenWidth();
                    view.setLayoutParams(params);
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // The presenter has to exist before the adapter is set, because the adapter comes from the
        // presenter.
        presenter = new UserDataPresenter(this);
        mDataRecyclerView.setLayoutManager(new TutorsLayoutManager(requireContext()));
        mDataRecyclerView.setAdapter(presenter.getAdapter());
        mDataRecyclerView.setItemAnimator(new DefaultItemAnimator());

        TutorsFeatureFlags tutorsFeatureFlags = new TutorsFeatureFlags();
        if(tutorsFeatureFlags.isEnabled()) {
            tutorListFrame = view.findViewById(R.id.tutorListField);
            tutorListFrame.attachRoot(view);
        }

        if (tutorListFrame != null) {
            // Both views are made visible in posted tasks rather than right away. The title is
            // shown only when the list frame exists.
            tutorListFrame.post(this::showTutorList);
            titleTutors.post(this::showTutorsTitle);
        }

        return view;
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        btnSave.setEnabled(enabled);
        // A disabled button stays on screen but is dimmed to 38% opacity.
        btnSave.setAlpha(enabled ? 1 : 0.38f);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        ColorUtils.onLoadingFinished();
        loadingView.setVisibility(View.GONE);
    }

    @OnClick({R.id.btnCancelData, R.id.btnSaveData})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancelData:
                Analytics.getInstance().trackEvent("EVENT_CANCEL_EDIT_DATA");
                // activity comes from BaseFragment and may be null, for example after the fragment
                // is detached; in that case cancel only logs the event.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case R.id.btnSaveData:
                Analytics.getInstance().trackEvent("EVENT_SEND_DATA");
                // saveTutors returns true only if the list holds at least one email, and that
                // result is passed to the presenter. sendData then runs in every case, whatever
                // the tutor list holds.
                if (tutorListFrame != null) {
                    Analytics.getInstance().trackEvent("EVENT_SENT_TUTORS_USER_DATA");
                    presenter.save(tutorListFrame.saveTutors());
                }
                presenter.sendData();
                break;
        }
    }

    private void showTutorList() {
        tutorListFrame.setVisibility(View.VISIBLE);
    }

    private void showTutorsTitle() {
        titleTutors.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSaveSuccess() {
        showDialog(R.string.MENU_POPUP_INFORMATION_LABEL,
                R.string.USER_DATA_SUCCESS_MESSAGE, R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> onDialogAccepted(dialog, which));
    }

    /**
     * The dialog is dismissed first, then the screen closes through the activity's back handling,
     * as cancel does.
     */
    private void onDialogAccepted(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void showSaveError() {
        // Failure is only reported with a message; the screen stays open so the user can retry.
        showMessage(getString(R.string.USER_DATA_FAILURE_MESSAGE));
    }

}
