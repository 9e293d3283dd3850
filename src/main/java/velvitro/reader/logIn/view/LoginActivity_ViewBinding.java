/*
 * Connects a LoginActivity to its layout. The constructor looks up each view by id, casts it to
 * its field's type and stores it on the activity, hooks the clickable views to onClick, and copies
 * several resource strings and flags into fields. unbind undoes the view part, clearing the view
 * fields and the click listeners, and it may run only once for each binding. The clickable views
 * are also kept in this object's own fields, so that unbind can still remove their listeners after
 * the activity's fields are set to null.
 */
package velvitro.reader.logIn.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvitro.bibliotheek.R;

import velvitro.reader.userData.view.widgets.TextViewWithTitle;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;

/**
 * Binds the login screen's views, strings and flags, and routes the clicks of its buttons and
 * links to onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private LoginActivity target;
    /**
     * These six fields hold the views that have listeners, independent of the activity's fields,
     * which unbind clears first.
     */
    private View viewBtActivate;
    private View viewBtRegister;
    private View viewBtAbout;
    private View viewTxForgotPassword;
    private View viewBtSupport;
    private View viewButtonAccessibility;

    /**
     * Searches the whole window, so it must run after the activity's content is set; otherwise the
     * required lookups throw because the ids are missing.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that contains every id looked up below.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup, holding the uncast View that gets the listener.
        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the quoted text names the field in that error.
        target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", AppCompatEditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", AppCompatEditText.class);
        target.mLibraryName = Utils.findRequiredViewAsType(source, R.id.libraryName, "field 'mLibraryName'", TextViewWithTitle.class);
        target.lsLoginOptionsList = Utils.findRequiredViewAsType(source, R.id.lsLoginOptionsList, "field 'lsLoginOptionsList'", SpinnerWithTitle.class);
        target.containerCheckTerms = Utils.findRequiredView(source, R.id.containerCheckTerms, "field 'containerCheckTerms'");
        target.chkTerms = Utils.findRequiredViewAsType(source, R.id.chkTerms, "field 'chkTerms'", CheckBoxTermsAndConditions.class);
        // The view is found once, cast for the activity's field, kept for unbind, and then given
        // its listener.
        view = Utils.findRequiredView(source, R.id.btActivate, "field 'btActivate' and method 'onClick'");
        target.btActivate = Utils.castView(view, R.id.btActivate, "field 'btActivate'", AppCompatButton.class);
        viewBtActivate = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has run its
        // next pass, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six clickable views call the same onClick, which receives the clicked view
                // so it can tell them apart.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btRegister, "field 'btRegister' and method 'onClick'");
        target.btRegister = Utils.castView(view, R.id.btRegister, "field 'btRegister'", AppCompatTextView.class);
        viewBtRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btAbout, "field 'btAbout' and method 'onClick'");
        // btAbout, btSupport and buttonAccessibility are stored as plain Views, so they need no
        // cast.
        target.btAbout = view;
        viewBtAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txForgotPassword, "field 'txForgotPassword' and method 'onClick'");
        target.txForgotPassword = Utils.castView(view, R.id.txForgotPassword, "field 'txForgotPassword'", AppCompatButton.class);
        viewTxForgotPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btSupport, "field 'btSupport' and method 'onClick'");
        target.btSupport = view;
        viewBtSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a listener, unlike the buttons above.
        target.btActivateGuest = Utils.findRequiredViewAsType(source, R.id.btActivateGuest, "field 'btActivateGuest'", AppCompatButton.class);
        target.lstTypeLogin = Utils.findRequiredViewAsType(source, R.id.lstTypeLogin, "field 'lstTypeLogin'", SpinnerWithTitle.class);
        target.appLogo = Utils.findRequiredViewAsType(source, R.id.appLogo, "field 'appLogo'", AppCompatImageView.class);
        target.lyUserCredential = Utils.findRequiredViewAsType(source, R.id.lyUserCredential, "field 'lyUserCredential'", LinearLayout.class);
        target.searchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchableSpinner, "field 'searchableSpinner'", TextInputLayoutWithSearchSpinner.class);
        target.containerGuest = Utils.findRequiredViewAsType(source, R.id.containerGuest, "field 'containerGuest'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.buttonAccessibility, "field 'buttonAccessibility' and method 'onClick'");
        target.buttonAccessibility = view;
        viewButtonAccessibility = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.inputEdtPassword = Utils.findRequiredViewAsType(source, R.id.inputEdtPassword, "field 'inputEdtPassword'", TextInputLayout.class);
        target.inputEdtUserName = Utils.findRequiredViewAsType(source, R.id.inputEdtUserName, "field 'inputEdtUserName'", TextInputLayout.class);

        // Resource values are copied once, at bind time, from the source view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.hiddenLibraryList = res.getBoolean(R.bool.hiddenLibraryList);
        target.hasOauthLoginWithGoogle = res.getBoolean(R.bool.hasOauthLoginWithGoogle);
        target.promptGuestLogin = res.getString(R.string.LOGIN_GUEST);
        target.promptGuestLoginSchool = res.getString(R.string.LOGIN_GUEST_SCHOOL);
        target.accessibilityURL = res.getString(R.string.accessibilityURL);
        target.appName = res.getString(R.string.app_name);
        target.mMaxDevicesErrorMessage = res.getString(R.string.LOGIN_ERROR_MAX_DEVICES);
        target.mErrorUnexpected = res.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
        target.mErrorConnectionMessage = res.getString(R.string.ERROR_CONNECTION);
        target.forgotPasswordURL = res.getString(R.string.forgotPasswordURL);
        target.mErrorNoLibrary = res.getString(R.string.LOGIN_ERROR_NO_LIBRARY);
        target.redirectUri = res.getString(R.string.redirectUri);
    }

    /**
     * The check below makes a second call fail instead of silently clearing fields that are
     * already null.
     */
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so that a repeat call reaches the check above even if a
        // later step throws.
        this.target = null;

        // Only view fields are cleared; the strings and flags copied from resources stay on the
        // activity.
        target.edtUserName = null;
        target.edtPassword = null;
        target.mLibraryName = null;
        target.lsLoginOptionsList = null;
        target.containerCheckTerms = null;
        target.chkTerms = null;
        target.btActivate = null;
        target.btRegister = null;
        target.btAbout = null;
        target.txForgotPassword = null;
        target.btSupport = null;
        target.btActivateGuest = null;
        target.lstTypeLogin = null;
        target.appLogo = null;
        target.lyUserCredential = null;
        target.searchableSpinner = null;
        target.containerGuest = null;
        target.buttonAccessibility = null;
        target.scrollView = null;
        target.inputEdtPassword = null;
        target.inputEdtUserName = null;

        // The anonymous listeners hold the activity, so removing them drops those references from
        // the views.
        viewBtActivate.setOnClickListener(null);
        viewBtActivate = null;
        viewBtRegister.setOnClickListener(null);
        viewBtRegister = null;
        viewBtAbout.setOnClickListener(null);
        viewBtAbout = null;
        viewTxForgotPassword.setOnClickListener(null);
        viewTxForgotPassword = null;
        viewBtSupport.setOnClickListener(null);
        viewBtSupport = null;
        viewButtonAccessibility.setOnClickListener(null);
        viewButtonAccessibility = null;
    }
}
