/*
 * Declares the calls a login presenter makes on its screen. These show the libraries and the login
 * options for the chosen library, and show or hide the credential fields, the terms, and the
 * register, forgot-password and guest links. They also show the loading, session, error, redirect
 * and external-link dialogs, handle the registered devices, and finally move to the main screen or
 * the introduction. The getters and boolean checks let the presenter read back what the patron
 * typed and whether the terms were accepted.
 */
package contract;

import java.util.List;

import device.Device;
import response.LoginResponse;
import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.logIn.model.models.LoginOptions;

/** The login screen as its presenter drives it. */
public interface LoginView {

    void showLibraries(List<ClientLibrary> libraries);

    void showLibraryName(String name);

    void setupLoginSpinners();

    void onLoginOptionsLoaded(LoginOptions loginOptions);

    void onDevicesLoaded(boolean hasToShowDevice, List<LoginResponse.LibraryItem> loginType);

    void showCredentialFields();

    void hideCredentialFields();

    void hideLoginOptions();

    void setUserNameText(String name);

    void setPasswordText(String pass);

    String getUserName();

    String getPassword();

    boolean areCredentialsFilled();

    void setTermsVisible(boolean visible);

    boolean isTermsAccepted();

    void checkTerms();

    void showTermsDialog();

    void setRegisterUrl(String registerUrl);

    void showRegisterLink();

    void hideRegisterLink();

    void showForgotPasswordLink();

    void updateForgotPasswordVisibility();

    void showGuestLogin();

    void hideGuestLogin();

    void setSupportVisible(boolean isSupportVisible);

    void showLoadingDialog();

    void showAccessingSession();

    void hideProgressDialog();

    void showError(String error);

    void showLibraryError(String errorMessage);

    void showRedirectPrompt(String errorMessage);

    void showExternalLinkDialog(String message, String url);

    void redirectToUrl(String url);

    void onMaxDevicesReached();

    void showDevices(List<Device> devices);

    void onAppResumedHook();

    void goToMainScreen();

    void openIntroduction();
}
