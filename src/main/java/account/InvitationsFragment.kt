/*
 * Shows the invitations screen and leaves the work to InvitationsViewModel, which supplies the
 * list adapter, handles the three buttons' clicks and loads the data. The fragment only draws what
 * the view model reports. LiveData drive the confirm button's enabled state, the add-e-mail
 * button's visibility, four one-shot result messages and the back navigation. A coroutine collects
 * the view state to drive the loading, offline and error views.
 */
package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.Event
import app.databinding.FragmentInvitationsBinding
import com.velvitro.bibliotheek.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.main.BaseFragment
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel.ViewState

/**
 * The patron's invitations: the ones sent, each pending one to send again, and new e-mail rows,
 * up to the library's maximum, to send together.
 */
class InvitationsFragment : BaseFragment() {

    private lateinit var binding: FragmentInvitationsBinding

    private val viewModel: InvitationsViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance(): InvitationsFragment = InvitationsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentInvitationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.ACCOUNT_MENU_INVITATIONS), true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = viewModel.adapter
        binding.addEmailButton.setOnClickListener { viewModel.addEmail() }
        binding.confirmButton.setOnClickListener { viewModel.onClickConfirm() }
        binding.cancelButton.setOnClickListener { viewModel.onClickCancel() }
        viewModel.getConfirmButtonEnabled().observe(viewLifecycleOwner) { binding.confirmButton.isEnabled = it }
        viewModel.visibilityAddEmail.observe(viewLifecycleOwner) { binding.addEmailButton.visibility = it }
        showOn(viewModel.showInvitationSentOk, R.string.GUESTS_SENT_OK)
        showOn(viewModel.showInvitationSentError, R.string.GUESTS_SENT_ERROR)
        showOn(viewModel.showForwardInvitationOk, R.string.GUESTS_FORWARD_OK)
        showOn(viewModel.showForwardInvitationError, R.string.GUESTS_FORWARD_ERROR)
        // Each Event is consumed once, so a back request already handled does not pop the back
        // stack again when LiveData redelivers its last value to a new observer.
        viewModel.onClickBack.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { parentFragmentManager.popBackStack() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The loading view shows only in LoadingState. The offline and error states also get
            // their own message, and every other state just hides the loading view.
            viewModel.getViewState().collect { state ->
                binding.loadingView.visibility = if (state == ViewState.LoadingState) View.VISIBLE else View.GONE
                when (state) {
                    ViewState.NoConnectionState -> showOffline()
                    ViewState.ErrorState -> showError(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    else -> Unit
                }
            }
        }
        // The maximum is read from the view model and written back to it before loadData, so the
        // load runs with the limit already set.
        viewModel.setMaxInvitations(viewModel.getMaxNumberInvitations())
        viewModel.loadData()
    }

    private fun showOn(event: androidx.lifecycle.LiveData<Event<Boolean>>, message: Int) {
        // getContentIfNotHandled shows each result message once, not again for a redelivered
        // value. The Boolean content itself is never read.
        event.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { showMessage(message) } }
    }
}
