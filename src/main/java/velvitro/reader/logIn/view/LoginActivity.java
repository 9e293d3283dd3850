/*
 * Runs the login screen as the view half of a presenter pair. onCreate binds the layout with
 * ButterKnife and builds a LoginPresenter, and UI events are passed to that presenter. The
 * presenter answers through the LoginView methods to show libraries, login options, errors,
 * dialogs and navigation. A library choice goes from the searchable spinner through
 * continueWithLibrary to the presenter, and setupLoginSpinners decides from the library and
 * login-option counts which spinners appear. Many callbacks go through runOnUiThread or View.post,
 * so they may be invoked from any thread.
 */
package velvitro.reader.logIn.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.velvitro.bibliotheek.R;

import utils.AppSession;
import utils.ColorUtils;

import navigation.BrowserLauncher;
import navigation.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.main.BaseActivity;

import velvitro.reader.base.view.App;
import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.logIn.model.models.LoginOptions;
import response.LoginResponse;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.userData.view.widgets.TextViewWithTitle;
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity;

import app.institution.InstitutionType;

import presentation.LoginPresenter;

import contract.LoginView;

import dialogs.AlertDialogBuilder;
import widgets.SpinnerItem;

import analytics.Analytics;
import analytics.Checks;

import device.DeviceCapabilities;

import session.UserSession;

import dialogs.AboutDialog;

import info.InfoScreenLauncher;

import library.LibraryDialog;

import links.LoginLinkType;

import device.Device;

import adapters.LoginTypeAdapter;

import share.ShareLauncher;

import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import zendesk.chat.Chat;

public class LoginActivity extends BaseActivity implements LoginView,
    TextView.OnEditorActionListener, View.OnClickListener,
    View.OnFocusChangeListener, TextInputLayoutWithSearchSpinner.LoginListener {

  /**
   * All view, string and boolean fields below are filled by ButterKnife.bind in onCreate, so they
   * must not be read before that call.
   */
  @BindView(R.id.edtUserName)
  AppCompatEditText edtUserName = null;
  @BindView(R.id.edtPassword)
  AppCompatEditText edtPassword = null;
  @BindView(R.id.libraryName)
  TextViewWithTitle mLibraryName = null;
  @BindView(R.id.lsLoginOptionsList)
  SpinnerWithTitle lsLoginOptionsList = null;
  @BindView(R.id.containerCheckTerms)
  View containerCheckTerms = null;
  @BindView(R.id.chkTerms)
  CheckBoxTermsAndConditions chkTerms = null;
  @BindView(R.id.btActivate)
  AppCompatButton btActivate = null;
  @BindView(R.id.btRegister)
  AppCompatTextView btRegister = null;
  @BindView(R.id.btAbout)
  View btAbout = null;
  @BindView(R.id.txForgotPassword)
  AppCompatButton txForgotPassword = null;
  @BindView(R.id.btSupport)
  View btSupport = null;
  @BindView(R.id.btActivateGuest)
  AppCompatButton btActivateGuest = null;
  @BindView(R.id.lstTypeLogin)
  SpinnerWithTitle lstTypeLogin = null;
  @BindView(R.id.appLogo)
  AppCompatImageView appLogo;
  @BindView(R.id.lyUserCredential)
  LinearLayout lyUserCredential;

  @BindView(R.id.searchableSpinner)
  TextInputLayoutWithSearchSpinner searchableSpinner;

  @BindView(R.id.containerGuest)
  LinearLayout containerGuest;

  @BindView(R.id.buttonAccessibility)
  View buttonAccessibility;

  @BindView(R.id.scrollView)
  ScrollView scrollView;

  @BindString(R.string.LOGIN_GUEST)
  String promptGuestLogin;
  @BindString(R.string.LOGIN_GUEST_SCHOOL)
  String promptGuestLoginSchool;
  @BindString(R.string.accessibilityURL)
  String accessibilityURL;
  @BindString(R.string.app_name)
  String appName;

  /**
   * hiddenLibraryList keeps the login-options list hidden whenever credentials are shown.
   * hasOauthLoginWithGoogle switches the activate button to Google sign-in and makes onCreate
   * build googleSignInClient.
   */
  @BindBool(R.bool.hiddenLibraryList)
  boolean hiddenLibraryList;
  @BindBool(R.bool.hasOauthLoginWithGoogle)
  boolean hasOauthLoginWithGoogle;

  @BindView(R.id.inputEdtPassword)
  TextInputLayout inputEdtPassword;
  @BindView(R.id.inputEdtUserName)
  TextInputLayout inputEdtUserName;
  @BindString(R.string.LOGIN_ERROR_MAX_DEVICES)
  String mMaxDevicesErrorMessage;
  @BindString(R.string.REUSABLE_KEY_GENERIC_ERROR)
  String mErrorUnexpected;
  @BindString(R.string.ERROR_CONNECTION)
  String mErrorConnectionMessage;
  @BindString(R.string.forgotPasswordURL)
  String forgotPasswordURL;
  @BindString(R.string.LOGIN_ERROR_NO_LIBRARY)
  String mErrorNoLibrary;
  @BindString(R.string.redirectUri)
  String redirectUri;

  private LoginPresenter presenter;
  /**
   * Set by the presenter through setRegisterUrl. The register button opens it only when the login
   * response carries no register error info.
   */
  private String registerUrl;

  /**
   * Built only when hasOauthLoginWithGoogle is set, which is also the only case in which onClick
   * uses it.
   */
  private GoogleSignInClient googleSignInClient;


  /**
   * Request code that onActivityResult matches to recognise the Google sign-in result.
   */
  private static final int RC_SIGN_IN = 100;

  /**
   * Set by onConfigurationChanged so the next initLoginSpinnersOnce skips reloading libraries;
   * that call clears it again.
   */
  private boolean configurationChanged = false;
  /**
   * Becomes true once a non-empty library or login-type id is chosen, and feeds the spinner rules
   * in setupLoginSpinners.
   */
  private boolean libraryChosen = false;
  /**
   * True when there is one library and the searchable spinner lists login types instead of
   * libraries; continueWithLibrary then treats the chosen id as a login type.
   */
  private boolean singleLibraryMode = false;
  /**
   * Restored from the saved instance state in onCreate; showLibraries reselects it after the
   * libraries reload.
   */
  private ClientLibrary selectedLibrary = null;


  /**
   * Dismisses the prompt, then acts only if the stored login response has a non-empty redirect
   * URL. That URL is opened with this app's redirectUri appended as the redirect_url parameter, so
   * a base R becomes R?redirect_url= followed by redirectUri.
   */
  private void redirectAfterPrompt(DialogInterface dialog, int which) {
    dialog.dismiss();
    LoginResponse response = AppSession.getInstance().getLoginResponse();
    if (response != null && response.getRedirectUrl() != null
        && !response.getRedirectUrl().isEmpty()) {

      String redirectUrlWithTarget = response.getRedirectUrl() + "?redirect_url=" + redirectUri;
      presenter.openUrl(redirectUrlWithTarget);
    }
  }

  /**
   * An empty id is the spinner's placeholder row, so it only recomputes spinner visibility. A real
   * id hides the register button, records the choice, and goes to selectLoginType or selectLibrary
   * depending on singleLibraryMode.
   */
  private void continueWithLibrary(String libraryId) {
    if (!libraryId.isEmpty()) {
      btRegister.setVisibility(View.GONE);
      libraryChosen = true;
      if (singleLibraryMode) {
        presenter.selectLoginType(libraryId);
      } else {
        presenter.selectLibrary(libraryId);
      }
    } else {
      setupLoginSpinners();
    }
  }

  /**
   * The dialog receives the presenter so its actions reach the same login flow; it is tagged with
   * the activity class name.
   */
  private void showGuestLoginDialog() {
    DialogLoginGuest dialogLoginGuest = DialogLoginGuest.newInstance();
    dialogLoginGuest.setPresenter(presenter);
    dialogLoginGuest.show(getSupportFragmentManager(), LoginActivity.class.getName());
  }

  /**
   * getResult throws ApiException when sign-in failed, which is logged and shown as a Google login
   * error. On success, the server auth code is appended as a code parameter to the OAuth redirect
   * URI and passed to handleRedirect, the same path deep links take in onNewIntent.
   */
  private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
    try {
      GoogleSignInAccount account = completedTask.getResult(ApiException.class);
      String urlWithToken = getString(R.string.oauth_redirect_uri) + "?code=" + account.getServerAuthCode();
      presenter.handleRedirect(Uri.parse(urlWithToken));
      account.getServerAuthCode();
    } catch (ApiException e) {
      // The ApiException status code indicates the detailed failure reason.
      Checks.logException(e);
      hideProgressAndShowError(App.getStringResource(R.string.LOGIN_ERROR_GOOGLE));
    }
  }

  /**
   * Only the searchable spinner can make the choice invalid; while it is not visible the check
   * passes.
   */
  private boolean isLibrarySelectionValid() {
    if (searchableSpinner.getVisibility() == View.VISIBLE) {
      return searchableSpinner.isSelectionValid();
    } else {
      return true;
    }
  }

  /**
   * The first user-name hint is the default label. With login types, a type spinner is filled from
   * the same hints, and the user-name field stays disabled until TypeLoginSelectionListener sees a
   * real choice. An empty password hint hides the password field, and a null options object hides
   * every login input.
   */
  private void showLoginOptions(LoginOptions loginOptions) {
    if (loginOptions != null) {
      inputEdtUserName.setHint(loginOptions.getUserNameHints()[0]);

      if (loginOptions.hasLoginTypes()) {
        lstTypeLogin.setAdapter(new LoginTypeAdapter(this, loginOptions.getUserNameHints(),
          true));
        inputEdtUserName.setHint(App.getStringResource(R.string.LOGIN_USER_ID));
        lstTypeLogin.setSelection(0);
        inputEdtUserName.setEnabled(false);
        edtUserName.setEnabled(false);
        lstTypeLogin.setOnItemSelectedListener(new TypeLoginSelectionListener(this));
        lstTypeLogin.setVisibility(View.VISIBLE);
      } else {
        inputEdtUserName.setEnabled(true);
        edtUserName.setEnabled(true);
        lstTypeLogin.setVisibility(View.GONE);
      }
      inputEdtPassword.setVisibility(loginOptions.getPasswordHint().isEmpty() ? View.GONE : View.VISIBLE);
      inputEdtPassword.setHint(loginOptions.getPasswordHint());
    } else {
      hideLoginOptions();
    }
  }

  /**
   * The device list is serialised to JSON with Gson and handed to the share launcher.
   */
  private void shareDevicesList(List<Device> devices, DialogInterface dialog, int id) {
    dialog.dismiss();
    String devicesList = new Gson()
            .toJson(devices);

    ShareLauncher shareLauncher = new ShareLauncher();
    shareLauncher.prepare(this, devicesList);
    shareLauncher.launch();
  }

  /**
   * Shown when the device limit is hit; its button dismisses the message and shares the given
   * devices.
   */
  private void showDeviceListDialog(List<Device> devices) {
    hideProgressDialog();
    showErrorMessage(this.mMaxDevicesErrorMessage, (dialog, id) ->
        shareDevicesList(devices, dialog, id));
  }

  private void hideProgressAndShowError(String message) {
    hideProgressDialog();
    showErrorAlert(message);
  }

  /**
   * Acknowledging this error closes the login activity.
   */
  private void showErrorDialog(String errorMessage) {
    hideProgressDialog();
    showErrorMessage(errorMessage, (dialog, id) -> {
      finish();
    });
  }

  private static void openUrlAndDismiss(String targetUrl, DialogInterface dialog, int id) {
    dialog.dismiss();
    new BrowserLauncher(targetUrl)
            .open();
  }

  private static void dismissNoticeDialog(DialogInterface dialog, int id) {
    dialog.dismiss();
  }

  /**
   * Non-cancelable dialog. When the error info has a URL it offers go to website or cancel;
   * otherwise it offers only accept, which dismisses it.
   */
  private void showRegisterDialog(LoginResponse.ErrorInfo errorInfo) {
    AlertDialog.Builder builder = new AlertDialogBuilder(this)
            .setCancelable(false)
            .setTitle(R.string.STRING_LABEL_REGISTER)
            .setMessage(errorInfo.toString());

    if (!errorInfo.getUrl().isEmpty()) {
      builder.setPositiveButton(R.string.REUSABLE_KEY_GO_TO_WEBSITE, (dialog, id) ->
              openRegisterWebsite(errorInfo,dialog, id));
      builder.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, (dialog, which) ->
              onRegisterCancelled(dialog, which));
    } else {
      builder.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) ->
              dismissAcceptDialog(dialog, which));
    }

    builder.show();
  }

  private static void dismissAcceptDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  private static void openRegisterWebsite(LoginResponse.ErrorInfo errorInfo, DialogInterface dialog, int id) {
    new BrowserLauncher(errorInfo.getUrl()).open();
  }

  private static void onRegisterCancelled(DialogInterface dialog, int which) {
  }

  private static void dismissAcceptTerms(DialogInterface dialog, int id) {
    dialog.dismiss();
  }


  /**
   * A null library shows nothing.
   */
  private void openLibraryDialog(ClientLibrary library) {
    if (library != null) {
      LibraryDialog libraryDialog = new LibraryDialog(this, library);
      libraryDialog.show();
    }
  }


  /**
   * Called from onPostCreate and onAppResumedHook. After a configuration change, the next call
   * skips loading libraries and resets the flag, so the spinners keep their state.
   */
  private void initLoginSpinnersOnce() {
    if (!configurationChanged) {
      setupLibrarySpinner();
    }
    configurationChanged = false;
  }

  /**
   * Forgot password opens its configured URL in the browser when the network is available and
   * shows a connection error when offline. With no URL set, it falls back to the about dialog.
   * Register only reports a missing connection here, and every other link type opens an info
   * screen.
   */
  private void openInfoPage(LoginLinkType linkType) {
    if (linkType.equals(LoginLinkType.FORGOT_PASSWORD)) {
      if (forgotPasswordURL.isEmpty()) {
        //URL is not configured. Show the default dialog
        AboutDialog aboutDialog = new AboutDialog(this);
        aboutDialog.show();
      } else {
        if (DeviceCapabilities.isNetworkAvailable()) {
          new BrowserLauncher(forgotPasswordURL)
                  .open();
        } else {
          showError(mErrorConnectionMessage);
        }
      }
    } else if (linkType.equals(LoginLinkType.REGISTER)) {
      if (!DeviceCapabilities.isNetworkAvailable()) {
        showError(mErrorConnectionMessage);
      }
    } else {
      new InfoScreenLauncher(this, linkType).launch();
    }
  }

  /**
   * Adds a select prompt with an empty id only when types exist, then one item per type, skipping
   * any with a null name or id; an empty input gives an empty list.
   */
  private List<SpinnerItem> buildLoginTypeItems(List<LoginResponse.LibraryItem> loginTypes) {
    List<SpinnerItem> loginTypesItems = new ArrayList<>();
    if (loginTypes.size() > 0) {
      loginTypesItems.add(new SpinnerItem(
              App.getStringResource(R.string.REUSABLE_KEY_SELECT), ""));
    }
    for (LoginResponse.LibraryItem lib : loginTypes) {
      if (lib.getName() != null && lib.getId() != null) {
        loginTypesItems.add(new SpinnerItem(lib.getName(), lib.getId()));
      }
    }
    return loginTypesItems;
  }

  /**
   * The first row always has an empty id, so continueWithLibrary treats picking it as no choice.
   * Lists no longer than MIN_ITEM_SEARCH get a visible select prompt, and longer ones get a blank
   * row.
   */
  private List<SpinnerItem> buildLibraryItems(List<ClientLibrary> libraryList) {
    List<SpinnerItem> libraryItems = new ArrayList<>();
    if (libraryList.size() <= App.getInstance().getResources().getInteger(R.integer.MIN_ITEM_SEARCH)) {
      libraryItems.add(new SpinnerItem(
              App.getStringResource(R.string.REUSABLE_KEY_SELECT), ""));
    } else {
      libraryItems.add(new SpinnerItem("", ""));
    }

    for (ClientLibrary lib : libraryList) {
      libraryItems.add(new SpinnerItem(lib.getName(), lib.getId()));
    }
    return libraryItems;
  }

  @Override
  public void setPasswordText(String pass) {
    edtPassword.setText(pass);
  }

  @Override
  public void setTermsVisible(boolean visible) {
    containerCheckTerms.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Posting to the view runs the change on the UI thread whatever thread calls this.
   */
  @Override
  public void showRegisterLink() {
    btRegister.post(this::showRegisterButton);
  }

  private void showRegisterButton() {
    btRegister.setVisibility(View.VISIBLE);
  }

  private void hideRegisterButton() {
    btRegister.setVisibility(View.GONE);
  }

  @Override
  public void setRegisterUrl(String registerUrl) {
    this.registerUrl = registerUrl;
  }

  @Override
  public void showLoadingDialog() {
    showProgressDialog("",
        getString(R.string.STRING_POPUP_MESSAGE_LOADING));
  }

  @Override
  public void hideGuestLogin() {
    containerGuest.setVisibility(View.GONE);
  }

  @Override
  public void hideProgressDialog() {
    hideProgress();
  }

  @Override
  public void showTermsDialog() {
    showConfirmDialog(
        R.string.LOGIN_BUTTON,
        R.string.TERMS_ACCEPTANCE_CHECKBOX,
        R.string.REUSABLE_KEY_ACCEPT, (dialog, id) -> dismissAcceptTerms(dialog, id));
  }

  @Override
  public void showForgotPasswordLink() {
    txForgotPassword.post(this::showForgotPasswordButton);
  }

  private void showForgotPasswordButton() {
    txForgotPassword.setVisibility(View.VISIBLE);
  }

  private void hideForgotPasswordButton() {
    txForgotPassword.setVisibility(View.GONE);
  }

  /**
   * Go to website dismisses the dialog and opens the URL in the browser; cancel only dismisses it.
   */
  @Override
  public void showExternalLinkDialog(String message, String url) {
    showDialogWithListeners(
        "",
        message,
        R.string.REUSABLE_KEY_GO_TO_WEBSITE,
        (dialog, id) -> openUrlAndDismiss(url, dialog, id),
        R.string.REUSABLE_KEY_CANCEL,
        (dialog, id) -> dismissNoticeDialog(dialog, id)
    );
  }

  @Override
  public void setUserNameText(String name) {
    edtUserName.setText(name);
  }

  /**
   * When the password field is hidden, the user-name value is returned as the password.
   */
  @Override
  public String getPassword() {
    return inputEdtPassword.getVisibility() == View.GONE
        ? getUserName() : edtPassword.getText().toString();
  }

  /**
   * When the user-name field is gone, the password field's text is returned instead.
   */
  @Override
  public String getUserName() {
    if (edtUserName.getVisibility() == View.GONE) {
      return edtPassword.getText().toString();

    } else {
      return edtUserName.getText().toString();
    }

  }

  @Override
  public void showAccessingSession() {
    showProgressDialog(getString(R.string.LOGIN_BUTTON),
        getString(R.string.LOGIN_ACCESSING_SESSION));
  }

  /**
   * Runs on the UI thread and reloads libraries unless a configuration change has just happened.
   */
  @Override
  public void onAppResumedHook() {
    runOnUiThread(this::initLoginSpinnersOnce);
  }

  @Override
  public void showLibraryError(String errorMessage) {
    // Posted to the UI thread; the error dialog closes the activity once acknowledged.
    runOnUiThread(() -> showErrorDialog(errorMessage));
  }

  @Override
  public void showRedirectPrompt(String errorMessage) {
    showErrorMessage(errorMessage, (dialog, id) -> {
      redirectAfterPrompt(dialog, id);
    });
  }

  @Override
  public void showDevices(List<Device> devices) {
    runOnUiThread(() -> showDeviceListDialog(devices));
  }

  @Override
  public void hideRegisterLink() {
    btRegister.post(this::hideRegisterButton);
  }

  @Override
  public void onDevicesLoaded(boolean hasToShowDevice, List<LoginResponse.LibraryItem> loginType) {
  }

  @Override
  public void onLoginOptionsLoaded(LoginOptions loginOptions) {
    runOnUiThread(() -> showLoginOptions(loginOptions));
  }

  /**
   * Terms count as accepted when the box is ticked or when the terms row is hidden.
   */
  @Override
  public boolean isTermsAccepted() {
    return chkTerms.isAccepted() || containerCheckTerms.getVisibility() == View.GONE;
  }

  /**
   * Registered only on the user-name field. When it loses focus every space is removed, so ab c
   * becomes abc.
   */
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus && view != null) {
      edtUserName.setText(edtUserName.getText().toString().replace(" ", ""));
    }
  }

  @Override
  public void redirectToUrl(String url) {
    presenter.openUrl(url);
  }

  @Override
  public void onLibrarySelected(String fieldText, int pos, String libraryId) {
    continueWithLibrary(libraryId);
  }

  @Override
  public void checkTerms() {
    chkTerms.setChecked(true);
  }

  @Override
  public void hideCredentialFields() {
    lyUserCredential.setVisibility(View.GONE);
    inputEdtPassword.setVisibility(View.GONE);
  }

  @Override
  public void hideLoginOptions() {
    lsLoginOptionsList.setVisibility(View.GONE);
    lyUserCredential.setVisibility(View.GONE);
    inputEdtPassword.setVisibility(View.GONE);
  }

  @Override
  // Attach the adapter to a Spinner within the form. Spinner for library and for type of login
  public void setupLoginSpinners() {
    // The adapter and listener are attached on the first call only; later calls keep them.
    if (lsLoginOptionsList.getAdapter() == null) {
      lsLoginOptionsList.setAdapter(presenter.getLoginOptionsAdapter());
      lsLoginOptionsList.setOnItemSelectedListener(presenter);
    }

    // A non-zero reported count wins; otherwise the size of the loaded library list is used.
    int librariesCount = presenter.getLibraryCount() != 0 ? presenter.getLibraryCount() : presenter.getLibraries().size();

    // More than one library together with more than one option shows both spinners. Several
    // libraries with none chosen show only the searchable spinner: with 3 libraries and 1 option,
    // the options list is hidden. One library with several options switches to singleLibraryMode,
    // and one library with at most one option hides both. Other combinations, such as zero
    // libraries, keep the current visibility.
    if (!App.getBooleanResource(R.bool.isEdutecarm)) {
      if (!(librariesCount > 1 && presenter.getLoginOptions().size() > 1)) {
        if (librariesCount > 1 && !libraryChosen) {
          singleLibraryMode = false;
          searchableSpinner.setVisibility(View.VISIBLE);
          lsLoginOptionsList.setVisibility(View.GONE);
        } else {
          if (librariesCount > 1 && presenter.getLoginOptions().size() > 1 && libraryChosen) {
            singleLibraryMode = false;
            searchableSpinner.setVisibility(View.VISIBLE);
            lsLoginOptionsList.setVisibility(View.VISIBLE);
          } else {
            if (librariesCount == 1 && presenter.getLoginOptions().size() > 1) {
              singleLibraryMode = true;
              searchableSpinner.setVisibility(View.VISIBLE);
              lsLoginOptionsList.setVisibility(View.GONE);
              // The searchable spinner now holds login types with a select prompt first, so its
              // selection reaches selectLoginType through continueWithLibrary.
              List<LoginResponse.LibraryItem> loginTypes = presenter.getLoginOptionsAdapter().getItems();
              searchableSpinner.setItems(buildLoginTypeItems(loginTypes), 0);
            } else {
              if (librariesCount == 1 && presenter.getLoginOptions().size() < 2) {
                searchableSpinner.setVisibility(View.GONE);
                lsLoginOptionsList.setVisibility(View.GONE);
              }
            }
          }
        }
      } else {
        searchableSpinner.setVisibility(View.VISIBLE);
        lsLoginOptionsList.setVisibility(View.VISIBLE);
      }
    } else {
      // When the isEdutecarm flag is set, both spinners stay hidden.
      searchableSpinner.setVisibility(View.GONE);
      lsLoginOptionsList.setVisibility(View.GONE);
    }
  }

  @Override
  public void showLibraries(List<ClientLibrary> libraries) {
    // The list is replaced and its first row selected. A library restored from saved state is then
    // reselected by name and handled as if the user had picked it.
    searchableSpinner.setItems(buildLibraryItems(libraries), 0);
    // IF we need to continue staying in the previously chosen library, we trigger the search
    if (selectedLibrary != null) {
      searchableSpinner.setSelection(selectedLibrary.getName());
      continueWithLibrary(selectedLibrary.getId());
    }
  }

  @Override
  public void showLibraryName(String name) {
    mLibraryName.setValueText(name);
    mLibraryName.setVisibility(name.isEmpty() ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showError(String error) {
    runOnUiThread(() -> hideProgressAndShowError(error));
  }

  @Override
  public void showGuestLogin() {
    // The label depends on whether the institution is a school. The click listener is set here
    // because btActivateGuest is not in the OnClick binding.
    if (AppSession.getInstance().getLoginResponse().getInstitutionType() == InstitutionType.SCHOOL) {
      btActivateGuest.setText(promptGuestLoginSchool);
    } else {
      btActivateGuest.setText(promptGuestLogin);
    }
    containerGuest.setVisibility(View.VISIBLE);
    btActivateGuest.setOnClickListener(this);
  }

  @Override
  public void onMaxDevicesReached() {
    hideProgressDialog();
    this.showError(this.mMaxDevicesErrorMessage);
  }

  /**
   * hiddenLibraryList keeps the options list hidden while the credentials are shown.
   */
  @Override
  public void showCredentialFields() {
    lyUserCredential.setVisibility(View.VISIBLE);
    inputEdtPassword.setVisibility(View.VISIBLE);
    if (hiddenLibraryList) {
      lsLoginOptionsList.setVisibility(View.GONE);
    }
  }

  /**
   * Finishing after navigation removes the login screen from the back stack.
   */
  @Override
  public void goToMainScreen() {
    new NavigationHelper(this)
        .navigate();
    this.finish();
  }

  /**
   * Fails only when a visible user-name field or a visible password field holds empty text; a
   * hidden field or null text counts as filled.
   */
  @Override
  public boolean areCredentialsFilled() {
    if (lyUserCredential.getVisibility() == View.VISIBLE
        && edtUserName.getText() != null && edtUserName.getText().toString().isEmpty()) {
      return false;
    }
    return inputEdtPassword.getVisibility() != View.VISIBLE
        || edtPassword.getText() == null
        || !edtPassword.getText().toString().isEmpty();
  }

  @Override
  public void updateForgotPasswordVisibility() {
    if (forgotPasswordURL.isEmpty()) {
      txForgotPassword.post(this::hideForgotPasswordButton);
    } else {
      showForgotPasswordLink();
    }
  }

  /**
   * Visibility is posted to the UI thread. When support is visible, the chat SDK is also
   * initialised with the session's account key as a string.
   */
  @Override
  public void setSupportVisible(boolean isSupportVisible) {
    btSupport.post(() -> setSupportButtonVisible(isSupportVisible));
    if (isSupportVisible) {
      Chat.INSTANCE.init(this, String.valueOf(UserSession.getInstance().getZendeskAccountKey()));
    }
  }

  private void setSupportButtonVisible(boolean isSupportVisible) {
    btSupport.setVisibility(isSupportVisible ? View.VISIBLE : View.GONE);
  }


  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Only intents that carry an action are handled. The register link starts registration, and
    // URIs containing "logout" are not passed to handleRedirect: their loading dialog is hidden.
    if (intent.getAction() != null) {
      Uri uri = intent.getData();
      if (uri != null) {
        showLoadingDialog();
        if (uri.toString().equals(App.getStringResource(R.string.register))) {
          presenter.register();
        } else if (!uri.toString().contains("logout")) {
          presenter.handleRedirect(uri);
        } else {
          hideProgressDialog();
        }
      }
    }
  }

  /**
   * onPostCreate follows onCreate, so selectedLibrary is already restored when libraries are first
   * requested.
   */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    App.initialize();
    initLoginSpinnersOnce();
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.resume();
  }

  /**
   * The selected library is stored as a Parcelable under SELECTED_LIBRARY_ID and read back in
   * onCreate.
   */
  @Override
  protected void onSaveInstanceState (Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("SELECTED_LIBRARY_ID", presenter.getSelectedLibrary());
  }

  /**
   * Any progress dialog is dismissed before the activity is destroyed.
   */
  @Override
  public void onDestroy() {
    hideProgress();
    super.onDestroy();
  }

  /**
   * The hint names a library or a state according to resource flags, and the activity becomes the
   * spinner's selection listener. The presenter then loads libraries, which come back through
   * showLibraries.
   */
  public void setupLibrarySpinner() {

    if (getResources().getBoolean(R.bool.isLibrary)) {
      searchableSpinner.setTextInputHint(getString(R.string.library));
    } else if (getResources().getBoolean(R.bool.isState)) {
      searchableSpinner.setTextInputHint(getString(R.string.state));
    }
    searchableSpinner.setListenerLogin(this);
    presenter.loadLibraries();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before the ButterKnife binding looks up the views in it.
    setContentView(R.layout.activity_login);

    Checks.init();
    Analytics.getInstance().startSession();

    //BINDING VIEWS and FIELDS
    ButterKnife.bind(this);

    this.appLogo.setContentDescription("Logo ".concat(this.appName));

    // A failing logo drawable is logged, and the screen continues without it.
    try {
      this.appLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.login_logo));
    } catch (Exception ex) {
      Checks.logException(ex);
    }

    this.presenter = new LoginPresenter(this, this);

    // The teaser is marked shown before it opens, so later launches skip it while AppSession
    // reports it shown; nothing opens without a teaser URL.
    if (!App.getStringResource(R.string.teaserURL).isEmpty() && AppSession.getInstance().shouldShowTeaser()) {
      AppSession.getInstance().markTeaserShown();
      this.overridePendingTransition(0, 0);
      this.presenter.openTeaser(App.getStringResource(R.string.teaserURL));
    }

    presenter.loadConfiguration();

    this.edtUserName.setOnEditorActionListener(this);
    this.edtUserName.setOnFocusChangeListener(this);
    this.edtPassword.setOnEditorActionListener(this);

    this.buttonAccessibility.setVisibility(this.accessibilityURL.isEmpty() ? View.GONE : View.VISIBLE);

    // The launch intent goes through the same handling as later intents, so a deep link that
    // starts the activity is processed too.
    if (getIntent() != null) {
      onNewIntent(getIntent());
    }

    // Requests the email, an ID token and a server auth code, all tied to the configured OAuth
    // client id.
    if (hasOauthLoginWithGoogle){
      GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
          .requestEmail()
          .requestIdToken(getString(R.string.oauth_client_id))
          .requestServerAuthCode(getString(R.string.oauth_client_id))
          .build();
      googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    if (savedInstanceState != null) {
      selectedLibrary = savedInstanceState.getParcelable("SELECTED_LIBRARY_ID");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only successful Google sign-in results are handled; a cancelled sign-in leaves the screen
    // unchanged.
    if (requestCode == RC_SIGN_IN) {
      if (resultCode == Activity.RESULT_OK) {
        showLoadingDialog();
        handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
      }
    }
  }


  @Override
  public void openIntroduction() {
    // Copies the client info from the login response into the session before starting the
    // introduction without a transition animation.
    AppSession.getInstance().
        setClientInfo(AppSession.getInstance().getLoginResponse().getClientInfo());

    try {
      this.startActivity(new Intent(this, IntroductionActivity.class));
      this.overridePendingTransition(0, 0);
    } catch (IllegalStateException e) {
      e.getLocalizedMessage();
    }
  }

  @OnClick({R.id.btActivate, R.id.btAbout, R.id.buttonAccessibility, R.id.btRegister,
      R.id.txForgotPassword, R.id.btSupport})
  @Override
  public void onClick(View v) {
    int id = v.getId();

    // With Google OAuth on, activate starts Google sign-in once terms are accepted. Otherwise
    // login runs when the user-name field is visible and the library choice is valid, or when the
    // presenter allows login anyway. In every other case a no-library error appears.
    if (id == btActivate.getId()) {

      Analytics.getInstance().logEvent("ACCOUNT_BUTTON_ACTIVATE");

      if (hasOauthLoginWithGoogle){
        if (isTermsAccepted()) {
          startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
        } else {
          this.showTermsDialog();
        }
      } else if (((inputEdtUserName.getVisibility() == View.VISIBLE &&
      isLibrarySelectionValid()) || presenter.isLoginAllowed())) {
        presenter.login();
      } else {
        showErrorAlert(mErrorNoLibrary);
      }


    } else if (id == btAbout.getId()) {
      openInfoPage(LoginLinkType.ABOUT);

    } else if (id == buttonAccessibility.getId()) {
      Analytics.getInstance().logEvent("EVENT_ACCESIBILITY_SECTION");
      openInfoPage(LoginLinkType.ACCESSIBILITY);

    } else if (id == btRegister.getId()) {
      // Register is tried in order. A non-empty register error info opens the register dialog, a
      // register URL opens in the browser, and otherwise the selected library's dialog appears.
      LoginResponse response = AppSession.getInstance().getLoginResponse();
      if (response.getRegisterErrorInfo() != null && !response.getRegisterErrorInfo().toString().isEmpty()) {
        showRegisterPopup(response.getRegisterErrorInfo());
      } else if (this.registerUrl != null && !this.registerUrl.isEmpty()) {
        Analytics.getInstance().logEvent("ACCOUNT_BUTTON_REGISTER");
        if (App.getStringResource(R.string.customClientId).isEmpty()) {
          presenter.openUrl(this.registerUrl);
        } else {
          // A configured custom client id replaces the client_id value up to the next ampersand,
          // so a?client_id=abc&x=1 becomes a?client_id= plus the custom id followed by &x=1.
          String customizedUrl = this.registerUrl.replaceAll("client_id=[^&]+",
              "client_id=" + App.getStringResource(R.string.customClientId));
          presenter.openUrl(customizedUrl);
        }
      } else {
        Analytics.getInstance().logEvent("EVENT_SCREEN_SIGNUP");
        ClientLibrary library = presenter.getSelectedLibrary();
        openLibraryDialog(library);
      }

    } else if (id == txForgotPassword.getId()) {
      Analytics.getInstance().logEvent("EVENT_SCREEN_FORGOTPASSWORD");
      openInfoPage(LoginLinkType.FORGOT_PASSWORD);
    } else if (id == btSupport.getId()) {
      Analytics.getInstance().logEvent("EVENT_ACCESS_SUPPORT_FROM_LOGIN");
      ColorUtils.openSupport(getSettings().getLibrary().getName());
    } else if (id == btActivateGuest.getId()) {
      showGuestLoginDialog();
    }
    // Runs after every click, whichever branch handled it.
    ColorUtils.afterClick();
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

    switch (actionId) {
      case EditorInfo.IME_ACTION_NEXT:
        edtPassword.requestFocus();
        break;
      case EditorInfo.IME_ACTION_DONE:
        presenter.login();
        break;

      default:
        break;
    }
    // Returning false leaves the key event unconsumed, so the editor keeps its default handling
    // after NEXT moves focus to the password or DONE starts login.
    return false;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Marks the change so the next spinner initialisation keeps the current library state.
    configurationChanged = true;
  }

  private void showRegisterPopup(LoginResponse.ErrorInfo errorInfo) {
    runOnUiThread(() -> showRegisterDialog(errorInfo));
  }
}
