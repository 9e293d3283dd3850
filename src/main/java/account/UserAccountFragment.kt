/*
 * Account screen for a signed-in user: it renders the account header and list through data binding
 * and turns the view model's one-shot navigation events into sub-screens, dialogs and actions.
 * Log-out and account deletion each check the network at tap time, then post either a confirm
 * dialog or a no-internet dialog, and only the confirm callback calls into the view model.
 * Progress and results return through the view state observer and the AccountView overrides, and
 * both success paths open MainActivity with the log-out action. The host activity must implement
 * MainView, which the profile picture change is passed to.
 */
package account

import analytics.Analytics
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import velvitro.reader.main.BaseFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.velvitro.bibliotheek.R
import app.databinding.FragmentUserAccountBinding
import device.DeviceCapabilities
import app.binding.Event
import extensions.isNotNull
import features.TutorsFeatureFlags
import logout.AccountView
import velvitro.reader.logOut.view.AccountViewFragment
import velvitro.reader.main.view.MainActivity
import velvitro.reader.main.view.MainView
import velvitro.reader.userData.view.TutorsDialogFragment
import velvitro.reader.userData.view.UserDataViewFragment
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import password.ChangePasswordFragment

class UserAccountFragment : BaseFragment(), AccountView {

    /**
     * Created in onCreateView and released with unbind in onDestroyView, so touching it outside
     * that span throws for an uninitialised lateinit.
     */
    private lateinit var binding: FragmentUserAccountBinding
    /**
     * Holds the binding root and is returned by getRootView.
     */
    private lateinit var _rootView: View
    /**
     * Set in onAttach, so openProfilePictureChooser is only valid once the fragment is attached.
     */
    private lateinit var mainView: MainView

    private val viewModel: UserAccountViewModel by viewModel()

    companion object Factory {
        @JvmStatic
        fun newInstance(): UserAccountFragment {
            return UserAccountFragment()
        }
    }

    /**
     * Both observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
     * added again on each onCreateView.
     */
    private fun observeViewModel() {
        viewModel.navigateToAction.observe(viewLifecycleOwner, { event ->
            handleNavigationEvent(event)
        })

        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            handleViewState(viewState)
        })
    }

    /**
     * getContentIfNotHandled is compared with each AccountAction id; an id with no branch, such as
     * RESET_PASS (2) or DEFAULT (0), or an event already consumed, does nothing.
     */
    private fun handleNavigationEvent(event: Event<Int>) {
        when (event.getContentIfNotHandled()) {
            AccountAction.EDIT_PROFILE.getId() ->
                UserDataViewFragment().let { if (!it.isAdded) addFragment(it, "javaClass") }
            AccountAction.VIRTUAL_CARD.getId() ->
                AccountViewFragment.newInstance().let {
                    if (!it.isAdded) {
                        addFragment(it, "javaClass")
                        // Called right after addFragment on the same instance, so the virtual card
                        // is asked for as the fragment is added.
                        it.showVirtualCard()
                    }
                }
            AccountAction.CHANGE_PROFILE_PICTURE.getId() -> {
                Analytics.getInstance().trackEvent("ACCOUNT_BUTTON_USER_PHOTO")
                openProfilePictureChooser()
            }
            AccountAction.INVITATIONS.getId() -> {
                Analytics.getInstance().trackEvent("EVENT_GUESTS_SECTION")
                addFragment(InvitationsFragment.newInstance(), "javaClass")
            }
            AccountAction.CHANGE_PASS.getId() -> openChangePassword()
            AccountAction.LOGOUT.getId() -> onLogoutClick()
            AccountAction.DELETE_ACCOUNT.getId() -> onDeleteAccountClick()
        }
    }

    override fun onLogoutSuccess() {
        navigateToLoginAfterLogout()
    }

    override fun hideLogoutProgress() {
        hideProgress()
    }

    /**
     * Runs only when the build enables Google sign-in and a Google account was last signed in on
     * this device; the options are rebuilt with the same client id for both the ID token and the
     * server auth code before signOut.
     */
    override fun signOutFromGoogle() {
        if (resources.getBoolean(R.bool.hasOauthLoginWithGoogle)) {
            if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
                val gso =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(getString(R.string.oauth_client_id))
                        .requestServerAuthCode(getString(R.string.oauth_client_id))
                        .build()

                GoogleSignIn.getClient(requireContext(), gso).signOut()
            }
        }
    }

    /**
     * Content always hides the loader, then picks one outcome: success opens the login flow,
     * otherwise its message is shown, and a Content with success false and a null message shows
     * the generic error.
     */
    private fun handleViewState(viewState: UserAccountViewModel.ViewState) {
        when (viewState) {
            is UserAccountViewModel.ViewState.Content -> {
                binding.loadingView.setVisibility(View.INVISIBLE)
                when {
                    viewState.success -> navigateToLoginAfterLogout()
                    viewState.errorMessage != null -> showError(viewState.errorMessage)
                    else -> showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
                }
            }
            UserAccountViewModel.ViewState.Loading ->
                binding.loadingView.setVisibility(View.VISIBLE)
            UserAccountViewModel.ViewState.Idle ->
                binding.loadingView.setVisibility(View.INVISIBLE)
        }
    }

    fun navigateToLoginAfterLogout() {
        // The intent's action string is what tells MainActivity the user has logged out.
        startActivity(Intent(requireContext(), MainActivity::class.java).apply {
            action = "action_user_logout"
        })
    }

    override fun showLogoutNoInternetError() {
        showError(resources.getString(R.string.LOGOUT_ERROR_NO_INTERNET))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement MainView.
        mainView = context as MainView
    }

    private fun showLogoutConfirmation() {
        showConfirmDialog(R.string.LOGOUT_BUTTON, R.string.LOGOUT_DISCLAIMER, R.string.LOGOUT_BUTTON,
            this::confirmLogout,
            R.string.REUSABLE_KEY_CANCEL,
            this::cancelLogoutDialog
        )
    }

    /**
     * The network is checked when the user taps, not when the dialog is answered, so a connection
     * lost while the dialog is open is not caught here.
     */
    private fun onDeleteAccountClick() {
        if (DeviceCapabilities.isNetworkAvailable()) {
            postWhenReady { showDeleteAccountConfirmation() }
        } else postWhenReady { showDeleteNoInternetError() }
    }

    private fun showDeleteAccountConfirmation() {
        showConfirmDialog(-1, R.string.USER_DELETE_ACCOUNT_CONFIRMATION,
                R.string.REUSABLE_KEY_ACCEPT,
                this::confirmDeleteAccount,
                R.string.REUSABLE_KEY_CANCEL,
                this::cancelDeleteDialog
        )
    }

    private fun showDeleteNoInternetError() {
        showDialog(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION, R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                R.string.REUSABLE_KEY_ACCEPT,
                 this::dismissNoInternetErrorDialog
        )
    }

    private fun dismissNoInternetErrorDialog(dialog: DialogInterface, id: Int) {
        dialog.cancel()
    }


    /**
     * Dismisses first, then passes this fragment to the view model as the AccountView for the
     * log-out.
     */
    private fun confirmLogout(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        viewModel.logOut(this)
    }

    /**
     * Deletion reports back only through viewState, where Loading shows the loader and Content
     * decides the outcome.
     */
    private fun confirmDeleteAccount(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        viewModel.deleteAccount()
    }


    private fun cancelLogoutDialog(dialog: DialogInterface, id: Int) {
        dialog.cancel()
    }

    private fun cancelDeleteDialog(dialog: DialogInterface, id: Int) {
        dialog.cancel()
    }

    /**
     * Same network check and posted dialog as onDeleteAccountClick, but leads to the log-out
     * confirmation.
     */
    fun onLogoutClick() {
        if (DeviceCapabilities.isNetworkAvailable()) postWhenReady { showLogoutConfirmation() } else postWhenReady { showNoInternetError() }
    }

    private fun showNoInternetError() {
        showDialog(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
            R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
            R.string.REUSABLE_KEY_ACCEPT,
            this::dismissNoInternetDialog)
    }

    private fun dismissNoInternetDialog(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Observers are attached only after the binding and _rootView are set, because
        // handleViewState writes to binding.loadingView.
        binding = FragmentUserAccountBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        _rootView = binding.root
        observeViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding.unbind()
        // The log-out presenter holds this screen; the view model outlives it when it is made again.
        viewModel.logOutPresenter = null
        super.onDestroyView()
    }

    override fun showLogoutProgress() {
        showProgressDialog(
            getString(R.string.LOGOUT_BUTTON),
            getString(R.string.LOGIN_CLOSING_SESSION)
        )
    }

    /**
     * The savedInstanceState check keeps the tutors dialog from opening a second time when the
     * fragment is recreated, since the child fragment manager restores the one already shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A school's patron is asked for the tutors' e-mails, which the edit-profile screen sends with its save.
        if (savedInstanceState == null && TutorsFeatureFlags().isEnabled()) TutorsDialogFragment.getInstance().show(childFragmentManager, "tutors")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.ASSOCIATED), true)
        setupRecyclerView()
        binding.headerView.refresh()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun openChangePassword() {
        addFragment(ChangePasswordFragment(), "javaClass")
    }

    override fun getRootView(): View = _rootView

    /**
     * The detach is committed now, while the attach is only scheduled, so the old view is torn
     * down before the new one is built.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Detach and re-attach so the view is rebuilt for the new configuration
        parentFragmentManager.beginTransaction().detach(this).commitNowAllowingStateLoss()
        parentFragmentManager.beginTransaction().attach(this).commitAllowingStateLoss()
    }

    override fun refreshAccountData() {
        binding.headerView.refresh()
    }

    fun resetListState() {
        binding.headerView.reset()
    }

    fun openProfilePictureChooser() {
        mainView.changeProfilePicture()
    }

    /**
     * Skipped while the fragment is detached; otherwise this fragment is passed to the view model
     * for device deactivation.
     */
    fun deactivateDeviceIfNeeded() {
        if (!isDetached) {
            if (isNotNull(viewModel)) {
                viewModel.deactivateDevice(this)
            }
        }
    }


    /**
     * Ids are the values carried by navigation events and matched in handleNavigationEvent; they
     * are not in order and skip 5 and 7, so a new action needs its own unused id and its own
     * branch there.
     */
    enum class AccountAction(private val id: Int) {
        CHANGE_PASS(3),
        RESET_PASS(2),
        EDIT_PROFILE(1),
        VIRTUAL_CARD(4),
        LOGOUT(8),
        INVITATIONS(6),
        DELETE_ACCOUNT(9),
        CHANGE_PROFILE_PICTURE(10),
        DEFAULT(0);

        fun getId(): Int = id

        companion object
    }
}
