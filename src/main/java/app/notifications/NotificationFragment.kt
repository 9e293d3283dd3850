/*
 * Runs the notifications screen. onCreateView inflates a data-bound layout once and keeps it in
 * rootView. Each call then collects the view model's viewState and passes every Event to updateUI,
 * which switches the progress bar, empty view, list and options item, opens the detail dialog or
 * asks to confirm a delete. The options menu opens a three-item dialog, and onBulkActionSelected
 * matches the chosen label to mark all read, enter selection mode or delete every adapter item.
 * Selection state lives in the bulk action bar's selected flag and in the view model's adapter.
 */
package app.notifications

import analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import androidx.lifecycle.lifecycleScope
import velvitro.reader.main.BaseFragment
import com.velvitro.bibliotheek.R
import app.binding.Event
import app.databinding.NotificationsBindingBase as FragmentNotificationsBinding
import dialogs.AlertDialogBuilder
import dialogs.ListDialogAdapter
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import layoutmanagers.TutorsLayoutManager
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.AppUtils

class NotificationFragment : BaseFragment() {

    private lateinit var binding: FragmentNotificationsBinding
    /**
     * Holds the detail dialog opened by the latest Navigation state, so its back callback can be
     * attached after it is shown.
     */
    private var detailDialog: NotificationInfoFragment? = null

    /**
     * When non-null, later onCreateView calls reuse the existing binding instead of inflating
     * again.
     */
    private var rootView: View? = null
    /**
     * Null until onCreateOptionsMenu runs, so updateUI changes its visibility through safe calls
     * and skips it if a state arrives first.
     */
    private var optionsMenuItem: MenuItem? = null

    private val viewModel: NotificationViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance() = NotificationFragment()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.notification_menu, menu)
        optionsMenuItem = menu.findItem(R.id.ic_menu_options)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding setup, title and layout manager run only on the first call. Because binding is
        // lateinit, any use of it before this block has run would throw.
        if (rootView == null) {
            binding = FragmentNotificationsBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            val title = getString(R.string.NOTIFICATION_SECTION_NAME)
            setTitle(title)
            setupRecyclerView()
            rootView = binding.root
        }
        binding.viewEmptyNotification.emDescription.text = getString(R.string.NOTIFICATION_EMPTY)
        // Collection is scoped to the view lifecycle. It pauses while the view is below STARTED
        // and ends when the view is destroyed, so each new view gets its own collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }
        setupListeners()
        observeErrors()
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The view model learns the hidden state first. Data is reloaded only when the fragment
        // becomes visible again.
        viewModel.notifyOnHiddenChanged(hidden)
        if (!hidden) {
            viewModel.loadData()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the options icon is handled here. Any other item returns false and is left to other
        // menu handlers.
        return if (item.itemId == R.id.ic_menu_options) {
            Analytics.getInstance().trackEvent("EVENT_NOTIFICATIONS_MENU")
            showActionsDialog()
            true
        } else {
            false
        }
    }

    fun showActionsDialog() {

        val strSelected = getString(R.string.REUSABLE_KEY_SELECT)
        val strDelete = getString(R.string.REUSABLE_KEY_DELETE_ALL)
        val strSelectedAll = getString(R.string.NOTIFICATION_MARK_ALL_READ)
        // options and iconsResIds are parallel lists: index 0 is mark all read, 1 is select and 2
        // is delete all. The adapter pairs each label with its icon by position.
        val options: MutableList<String> = mutableListOf()
        val iconsResIds: MutableList<Int> = mutableListOf()
        // Titles
        options.add(strSelectedAll)
        iconsResIds.add(R.drawable.i_check_double_24)
        options.add(strSelected)
        iconsResIds.add(R.drawable.i_check_24)
        options.add(strDelete)
        iconsResIds.add(R.drawable.i_delete_24)

        val adapter = ListDialogAdapter(context, options, iconsResIds)
        // The builder's setTitle result is nullable, so if it is null the safe calls below skip
        // the dialog entirely.
        val builder = AlertDialogBuilder(requireActivity()).setTitle("")
        builder?.setAdapter(adapter) { dialog: DialogInterface, itemIndex: Int ->
            onBulkActionSelected(adapter, strSelectedAll, this, strSelected, strDelete, dialog, itemIndex)
        }?.show()
    }

    private fun updateUI(state: Event<ViewState>) {
        // When getContentIfNotHandled yields null, this emission changes nothing on screen.
        val currentState = state.getContentIfNotHandled() ?: return
        when (currentState) {
            ViewState.Loading -> {
                binding.viewEmptyNotification.root.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }
            is ViewState.Content -> {
                binding.progressBar.visibility = View.GONE
                // A failed load is shown the same way as an empty one. The options item is also
                // hidden so bulk actions aren't offered.
                if (!currentState.success || currentState.emptyData) {
                    binding.notificationsList.visibility = View.GONE
                    binding.viewEmptyNotification.root.visibility = View.VISIBLE
                    optionsMenuItem?.isVisible = false
                } else {
                    optionsMenuItem?.isVisible = true
                    binding.viewEmptyNotification.root.visibility = View.GONE
                    binding.notificationsList.visibility = View.VISIBLE
                }
            }
            is ViewState.Navigation -> {
                showDialogFragment(
                    NotificationInfoFragment.newInstance(
                        currentState.uiNotification.id,
                        currentState.uiNotification.title,
                        currentState.uiNotification.message,
                        AppUtils.parseDate(currentState.uiNotification.date).time
                    ).also { detailDialog = it },
                    NotificationInfoFragment::class.java.name
                )
                // The callback is set after showing, on the instance just stored. When the dialog
                // calls back, the list reloads.
                detailDialog?.setOnBackCallback {
                    viewModel.loadData()
                }
            }
            is ViewState.DeleteDialog -> confirmDelete(currentState.uiNotification)
            is ViewState.ExitSelection -> binding.btnCancelSelection.post {
                binding.btnCancelSelection.visibility = View.GONE
            }
            is ViewState.ShowSelectable -> {
                if (currentState.show) binding.bulkActionBar.markSelected() else binding.bulkActionBar.markUnselected()
            }
            ViewState.Idle -> Unit
        }
    }

    fun setupListeners() {
        binding.btnCancelSelection.setOnClickListener { view -> toggleSelectMode(view) }
    }

    private fun toggleSelectMode(view: View) {
        // The bar's isSelected flag acts as the select-all state. When it is set, this clears
        // every item and hides the cancel button. Otherwise it selects every item.
        if (binding.bulkActionBar.isSelected) {
            binding.bulkActionBar.markUnselected()
            viewModel.adapter.selectAll(false)
            binding.btnCancelSelection.visibility = View.GONE
        } else {
            binding.bulkActionBar.markSelected()
            viewModel.adapter.selectAll(true)
        }
    }

    private fun observeErrors() {
        viewModel.showError.observe(viewLifecycleOwner, this::showDeleteError)
    }

    /**
     * message is ignored, so every error shows the same fixed string.
     */
    private fun showDeleteError(message: String) {
        showMessage(R.string.NOTIFICATION_DELETE_ERROR)
    }

    private fun setupRecyclerView() {
        binding.notificationsList.layoutManager = TutorsLayoutManager(requireActivity())
    }

    private fun confirmDelete(uiNotification: UiNotification) {
        // Confirming hands the notification to the view model. Cancelling dismisses the dialog and
        // resets the UI state through initUiState.
        showConfirmDialog(
            -1,
            R.string.REUSABLE_KEY_CONFIRM_DELETE,
            R.string.STRING_DELETE_BUTTON,
            { dialogInterface, which -> onConfirmDelete(uiNotification, dialogInterface, which) },
            R.string.REUSABLE_KEY_CANCEL,
            { dialogInterface, which -> onDialogCancel(dialogInterface, which) }
        )
    }

    private fun onConfirmDelete(
        uiNotification: UiNotification,
        dialogInterface: DialogInterface,
        id: Int
    ) {
        // The dialog and button id are unused here. The view model performs the removal.
        viewModel.notifyCancelNotification(uiNotification)
    }

    private fun onDialogCancel(
        dialogInterface: DialogInterface,
        id: Int
    ) {
        dialogInterface.dismiss()
        viewModel.initUiState()
    }

    /**
     * Throws if called before onCreateView has set rootView.
     */
    override fun getRootView(): View = rootView!!

    fun reloadData() {
        viewModel.loadData()
    }

    private fun onBulkActionSelected(
        adapter: ListAdapter,
        strSelectedAll: String,
        screen: NotificationFragment,
        strSelected: String,
        strDelete: String,
        dialog: DialogInterface,
        index: Int
    ) {
        // The choice is matched by its label text, ignoring case, so the three labels must differ.
        // A label that matches none does nothing.
        val selectedItem: String = adapter.getItem(index).toString()
        when {
            selectedItem.equals(strSelectedAll, true) -> {
                Analytics.getInstance().trackEvent("EVENT_MARK_READ_ALL_NOTIFICATIONS_WITHIN_SECTION")
                screen.viewModel.markedAllRead()
            }
            selectedItem.equals(strSelected, true) -> {
                Analytics.getInstance().trackEvent("EVENT_NOTIFICATIONS_SELECT")
                // Selection mode shows the cancel button and starts the bar unselected, so the
                // next button tap takes toggleSelectMode's select-all branch.
                binding.btnCancelSelection.visibility = View.VISIBLE
                binding.bulkActionBar.markUnselected()
                screen.viewModel.adapter.setSelectionMode(true)
                screen.viewModel.initUiState()
            }
            selectedItem.equals(strDelete, true) -> {
                Analytics.getInstance().trackEvent("EVENT_DELETE_ALL_NOTIFICATION_WITHIN_SECTION")
                // Every item currently in the view model's adapter is cast to a list of
                // UiNotification and sent for deletion.
                screen.viewModel.notifyDeleteNotifications(screen.viewModel.adapter.getItems() as List<UiNotification>)
            }
        }
    }
}
