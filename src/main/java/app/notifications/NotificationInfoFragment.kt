/*
 * Shows one notification's subject, body and date, all passed in through the arguments that
 * newInstance builds and that onAttach reads back. The subject and body are rendered as HTML. The
 * toolbar delete action opens a confirm dialog. Confirming asks the view model to delete by id
 * with the session token. The view model's viewState, collected while the fragment is started,
 * then decides the outcome: success runs the optional back callback and leaves the screen, and
 * failure shows an error message.
 */
package app.notifications

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.databinding.FragmentNotificationInfoBinding
import velvitro.reader.base.view.App
import velvitro.reader.main.BaseScopeFragment
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.velvitro.bibliotheek.R

class NotificationInfoFragment : BaseScopeFragment() {

    /**
     * Falls back to "" when the id argument is missing, so this lateinit field is always set once
     * onAttach has run.
     */
    private lateinit var mNotificationId: String
    private var notificationTitle: String? = null
    private var notificationDescription: String? = null
    private var notificationDate: String? = null

    /**
     * Host-supplied and optional; it is invoked only after a successful delete, just before going
     * back.
     */
    private var onBackCallback: (() -> Unit)? = null

    private val viewModel: NotificationInfoViewModel by viewModel()

    private lateinit var binding: FragmentNotificationInfoBinding

    /**
     * Arguments are read here so the fields are filled before onCreateView and onViewCreated use
     * them; requireArguments throws if the fragment has no arguments bundle.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        mNotificationId = requireArguments().getString(BUNDLE_NOTIFICATION_ID, "")
        notificationTitle = requireArguments().getString(BUNDLER_NOTIFICATION_TITLE)
        notificationDescription = requireArguments().getString(BUNDLER_NOTIFICATION_DES)
        notificationDate = requireArguments().getString(BUNDLER_NOTIFICATION_DATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationInfoBinding.inflate(inflater, container, false).apply {
            // Lets the layout's data bindings observe lifecycle-aware values for this fragment.
            lifecycleOwner = this@NotificationInfoFragment
        }

        setToolbarTitle(getString(R.string.NOTIFICATION_DETAIL_TITLE), true)

        // Without this call, onCreateOptionsMenu is not invoked and the delete action never
        // appears.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops items contributed by the activity or other fragments, so only this screen's delete
        // menu is shown.
        menu.clear()
        inflater.inflate(R.menu.toolbar_delete_title_list_cab, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> showDeleteDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showDeleteDialog() {
        val onConfirmBtnClick = { dialog: DialogInterface, _: Int -> onDeleteConfirmed(dialog) }
        val onCancelBtnClick = { dialog: DialogInterface, _: Int -> onDeleteCancelled(dialog) }

        // The confirm button leads to onDeleteConfirmed and the cancel button to
        // onDeleteCancelled.
        showDialog(
            -1,
            R.string.REUSABLE_KEY_CONFIRM_DELETE,
            R.string.STRING_DELETE_BUTTON,
            onConfirmBtnClick,
            R.string.REUSABLE_KEY_CANCEL,
            onCancelBtnClick
        )
    }

    private fun onDeleteConfirmed(dialog: DialogInterface) {
        // The delete result is not returned here; it comes back through viewState and is handled
        // in updateUI.
        viewModel.notifyDeleteNotification(getSession().token, mNotificationId)

        Analytics.getInstance().trackEvent("EVENT_DELETE_NOTIFICATION_WITHIN_SECTION")
    }

    private fun onDeleteCancelled(dialog: DialogInterface) {
        dialog.dismiss()
        viewModel.initUiState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            actionText.text = HtmlCompat.fromHtml(notificationTitle.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            messageText.text = HtmlCompat.fromHtml(notificationDescription.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            titleText.text = notificationDate
        }

        // Collection is tied to the started state, so UI updates are applied only while the
        // fragment is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUI(it)
            }
        }

        Analytics.getInstance().trackEvent("EVENT_OPEN_NOTIFICATION_WITHIN_SECTION")
    }

    private fun updateUI(state: NotificationInfoViewModel.ViewState) {
        when (state) {
            is NotificationInfoViewModel.ViewState.Content -> {
                // The callback runs before onBackPressed so the host is told of the deletion
                // before this screen is popped.
                if (state.success) {
                    onBackCallback?.invoke()
                    requireActivity().onBackPressed()
                } else {
                    showErrorMessage(R.string.NOTIFICATION_DELETE_ERROR)
                }
            }

            // Idle needs no UI change.
            NotificationInfoViewModel.ViewState.Idle -> { }
        }

    }

    fun setOnBackCallback(onBackCallback: (() -> Unit)?) {
        this.onBackCallback = onBackCallback
    }

    companion object Factory {

        /**
         * Keys shared by newInstance, which writes the bundle, and onAttach, which reads it.
         */
        private const val BUNDLE_NOTIFICATION_ID = "bundler_notification_id"
        private const val BUNDLER_NOTIFICATION_TITLE = "bundler_notification_title"
        private const val BUNDLER_NOTIFICATION_DES = "bundler_notification_des"
        private const val BUNDLER_NOTIFICATION_DATE = "bundler_notification_date"

        fun newInstance(
            notificationId: String,
            subject: String,
            content: String,
            date: Long
        ): NotificationInfoFragment {

            val fragment = NotificationInfoFragment()

            val bundle = Bundle().apply {
                putString(BUNDLE_NOTIFICATION_ID, notificationId)
                putString(BUNDLER_NOTIFICATION_TITLE, subject)
                putString(BUNDLER_NOTIFICATION_DES, content)
                // The date is turned into text here, so the fragment only ever stores and shows
                // the formatted string.
                putString(BUNDLER_NOTIFICATION_DATE, App.getDateFormat().format(date))
            }

            fragment.arguments = bundle
            return fragment

        }

    }
}
