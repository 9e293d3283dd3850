package app.challenges.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.Event
import ct.Challenge
import app.databinding.ActiveChallengesBinding
import com.velvitro.bibliotheek.R
import velvitro.reader.main.BaseScopeFragment
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment listing the user's active challenges, driven by ActiveChallengesViewModel: a state flow
 * switches between the content list and the empty view, and one-shot events open delete dialogs,
 * show errors or fire the dismiss callback.
 */
class ActiveChallengesFragment : BaseScopeFragment(false) {

    companion object {
        fun newInstance() = ActiveChallengesFragment()
    }

    /**
     * Assigned in onCreateView and unbound in onDestroyView, so any access outside that window
     * fails on the uninitialised lateinit or reaches an unbound binding.
     */
    private lateinit var binding: ActiveChallengesBinding

    private val viewModel: ActiveChallengesViewModel by viewModel()

    /**
     * Supplied from outside through setDismissCallback; while it is null, an add-challenge click
     * does nothing here.
     */
    private var dismissCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActiveChallengesBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        // Unbinding before super detaches the viewModel and lifecycleOwner from the binding before
        // the view is torn down.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* Empty state message */
        binding.emptyView.textMessage.text = getString(R.string.CHALLENGES_NO_ACTIVE_CHALLENGE)

        setupRecyclerView()

        // Collection pauses while the view is below STARTED, so updateUi never touches the
        // views while stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateUi.collect { updateUi(it) }
        }

        // Loading starts after the collector is launched, so the states it emits reach updateUi
        // once the view is STARTED.
        viewModel.loadActiveChallenges()

        // Each observer is tied to viewLifecycleOwner, so it detaches with the view and is
        // registered again when the view is recreated.
        viewModel.showRemoveDialog.observe(viewLifecycleOwner) { handleShowRemoveDialog(it) }
        viewModel.showErrorCreatedAdmin.observe(viewLifecycleOwner) { handleErrorCreatedAdmin(it) }
        viewModel.onClickAddChallenge.observe(viewLifecycleOwner) { handleClickAddChallenge(it) }
        viewModel.showErrorCreateChallenge.observe(viewLifecycleOwner) { handleErrorCreateChallenge(it) }
    }

    /**
     * Each state leaves exactly one of contentView and emptyView visible, except Loading with
     * isLoading false, which hides both.
     */
    fun updateUi(state: ActiveChallengesViewModel.StateUI) {
        when (state) {
            ActiveChallengesViewModel.StateUI.NoInternet -> {
                binding.contentView.visibility = View.GONE
                binding.emptyView.root.visibility = View.VISIBLE
                showNoInternetError()
            }
            ActiveChallengesViewModel.StateUI.GenericError -> {
                binding.contentView.visibility = View.GONE
                binding.emptyView.root.visibility = View.VISIBLE
                showGenericError()
            }
            ActiveChallengesViewModel.StateUI.Content -> {
                binding.emptyView.root.visibility = View.GONE
                binding.contentView.visibility = View.VISIBLE
            }
            is ActiveChallengesViewModel.StateUI.Loading -> {
                binding.contentView.visibility = View.GONE
                // While loading, the empty view is shown in place of the list; when isLoading
                // drops to false, both stay hidden until a Content or error state arrives.
                if (state.isLoading) {
                    binding.emptyView.root.visibility = View.VISIBLE
                } else {
                    binding.emptyView.root.visibility = View.GONE
                }
            }
        }
    }

    private fun setupRecyclerView() {
        /* Setup the layout manager for the recycler view */
        binding.recyclerView.layoutManager = LinearLayoutManager(this.context)
    }

    private fun invokeDismissCallback() {
        dismissCallback?.invoke()
    }

    /**
     * Reached from handleErrorCreateChallenge.
     */
    private fun showMaxChallengesError() = showError(R.string.CHALLENGES_ERROR_MAX_CHALLENGES)

    private fun showAdminErrorDialog() {
        runOnUi {
            showDeleteError()
        }
    }

    private fun showDeleteError() {
        // The single accept button only dismisses the dialog; nothing else is retried or reloaded.
        showDialog(-1, R.string.CHALLENGES_DELETE_ERROR, R.string.REUSABLE_KEY_ACCEPT) { di, i ->
            dismissDialog(di, i)
        }
    }

    private fun dismissDialog(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun showDeleteDialog(challenge: Challenge) {
        runOnUi {
            showDeleteConfirm(challenge)
        }
    }

    private fun showDeleteConfirm(challenge: Challenge) {
        showDialog(
            -1,
            R.string.REUSABLE_KEY_CONFIRM_DELETE,
            R.string.STRING_DELETE_BUTTON,
            { di, i -> deleteChallenge(challenge, di, i) },
            R.string.REUSABLE_KEY_CANCEL,
            { di, i -> cancelDialog(di, i) }
        )
    }

    /**
     * The dialog and id are not used here; removal is left to the view model, which reports the
     * outcome through stateUi or its events.
     */
    private fun deleteChallenge(challenge: Challenge, dialog: DialogInterface, id: Int) {
        viewModel.removeChallenge(challenge)
    }

    private fun cancelDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    private fun showNoInternetError() = showError(R.string.ERROR_NO_INTERNET_CONNECTION)

    private fun showGenericError() = showError(R.string.REUSABLE_KEY_GENERIC_ERROR)

    /**
     * A non-null Challenge from the event opens the delete confirmation for that challenge; a null
     * result shows nothing.
     */
    private fun handleShowRemoveDialog(event: Event<Challenge>) = event.getContentIfNotHandled()?.let(::showDeleteDialog)

    private fun handleErrorCreatedAdmin(event: Event<Boolean>) {
        // Only a content of true opens the dialog; false or null is ignored.
        if (event.getContentIfNotHandled() == true) {
            showAdminErrorDialog()
        }
    }

    private fun handleClickAddChallenge(event: Event<Boolean>) {
        // Any non-null content, true or false, counts as a click and fires the dismiss callback.
        if (event.getContentIfNotHandled() != null) {
            invokeDismissCallback()
        }
    }

    private fun handleErrorCreateChallenge(event: Event<Boolean>) {
        // As with the add click, a content of false still shows the max-challenges error.
        if (event.getContentIfNotHandled() != null) {
            showMaxChallengesError()
        }
    }

    /**
     * Passing null clears a callback set earlier.
     */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    /**
     * Repeats the load done in onViewCreated; the new states reach the screen through the stateUi
     * collector.
     */
    fun refresh() {
        viewModel.loadActiveChallenges()
    }
}
