/*
 * Shows the user's bookshelf list and turns view-model output into UI. The layout is inflated only
 * on the first onCreateView; later calls reuse the cached root view and binding. A started-only
 * coroutine collects viewState to switch between the loading, empty and list views or to open a
 * record. One-shot Event LiveData values drive toasts, dialogs and snackbars. Tapping an item's
 * menu shows options as a dialog on tablets or a bottom sheet otherwise, and the chosen id is
 * dispatched to a handler. A network listener, registered in onViewCreated and unregistered in
 * onDestroyView, asks the view model to cancel downloads.
 */
package bookshelf.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.binding.Event
import app.databinding.FragmentBookshelfBinding
import com.google.android.material.snackbar.Snackbar
import com.velvitro.bibliotheek.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import launcher.OpenManager
import layoutmanagers.TutorsLayoutManager
import bookshelf.BookshelfItem
import tabs.CatalogTab
import network.NetworkListener
import network.NetworkMonitor
import velvitro.reader.main.BaseFragment
import velvitro.reader.main.OptionsBottomSheetFragment
import velvitro.reader.main.OptionsDialogFragment
import velvitro.reader.main.view.MainView
import velvitro.reader.utils.network.exceptions.KRSResponseException
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import jt.SheetOption
import org.koin.androidx.viewmodel.ext.android.viewModel
import um.ReviewDialog
import records.BookRecord
import cm.RecordData
import uu.ReportIssueDialog
import utils.AppUtils

/**
 * Expects its host activity to be both a MainView (cast in onAttach) and an AppCompatActivity
 * (cast in onCreate); either cast throws ClassCastException otherwise.
 */
class BookshelfFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): BookshelfFragment {
            return BookshelfFragment()
        }
    }

    /**
     * Assigned only on the first onCreateView, while rootView is still null, and reused after
     * that.
     */
    private lateinit var binding: FragmentBookshelfBinding

    private val viewModel: BookshelfViewModel by viewModel()
    /**
     * Null until the first onCreateView. It then keeps the same inflated hierarchy across view
     * recreations, and getRootView and the snackbars depend on it.
     */
    private var rootView: View? = null
    private lateinit var openManager: OpenManager
    private lateinit var mainView: MainView
    /**
     * Stops a second options menu from opening over one that is still shown. It is set after show
     * and cleared on cancel or when an option is handled.
     */
    private var menuShown: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mainView = context as MainView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only once, so a view recreated from the back stack gets the same binding and
        // root view back.
        if (rootView == null) {
            binding = FragmentBookshelfBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel

            // Set section title
            setToolbarTitle(getString(R.string.BOOKSHELF_SECTION_TITLE), false)

            // Get root view
            rootView = binding.root
        }

        // Setup viewModel
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection runs only while the view is at least STARTED. Each call to
            // onCreateView launches another collector, which ends with its view.
            viewModel.viewState.collect { updateUi(it) }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getRootView(): View {
        // Throws NullPointerException if called before onCreateView has set rootView.
        return rootView!!
    }

    private val networkListener = object : NetworkListener {
        // A network that becomes available also triggers the cancel check, not just a change to
        // mobile.
        override fun onNetworkAvailable() {
            this@BookshelfFragment.cancelDownloadsIfNeeded()
        }

        // Only a mobile connection cancels downloads. Every other status is ignored.
        override fun onNetworkStateChanged(status: Int) {
            when (status) {
                NetworkMonitor.MOBILE -> this@BookshelfFragment.cancelDownloadsIfNeeded()
            }
        }
    }

    override fun onDestroyView() {
        binding.unbind()
        // Pairs with the register call in onViewCreated, so the listener is held only while a view
        // exists.
        NetworkMonitor.unregister(networkListener)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads each time the fragment is shown again through a hide/show transaction. Hiding
        // does not reload.
        if (!hidden) loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and added
        // again on each onViewCreated.
        observeViewModel()
        NetworkMonitor.register(networkListener)
    }

    fun openLoanByRecordId(recordId: String) {
        // The call is silently dropped after onSaveInstanceState, or when viewModel.isActive is
        // false. loadData and downloadFree use the same guard.
        if (!isStateSaved && viewModel.isActive) viewModel.openLoanByRecordId(recordId)
    }

    fun loadData() {
        if (!isStateSaved && viewModel.isActive) viewModel.loadData()
    }

    fun downloadFree(record: BookRecord) {
        if (!isStateSaved && viewModel.isActive) viewModel.downloadFree(record)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appCompatActivity = requireActivity() as AppCompatActivity
        // OpenManager gets the activity here, before any view exists, so ActionOpenRecord states
        // can use it later.
        openManager = OpenManager(appCompatActivity)
    }

    private fun observeViewModel() {
        viewModel.showToastMessage.observe(viewLifecycleOwner, ::showToast)
        // Unlike the other sources, this value is not wrapped in Event. A redelivery reaches
        // showLoanMenu again, and only menuShown prevents a duplicate menu.
        viewModel.showMenuItem.observe(viewLifecycleOwner, ::showLoanMenu)
        viewModel.showErrorDialog.observe(viewLifecycleOwner, ::showErrorDialog)
        viewModel.showAlertDialog.observe(viewLifecycleOwner, ::showAlertDialog)
        viewModel.showMsgDownloaded.observe(viewLifecycleOwner, ::showDownloadedMessage)
        viewModel.showMsgDownloading.observe(viewLifecycleOwner, ::showDownloadingMessage)
        viewModel.showProgressDialog.observe(viewLifecycleOwner, ::showProgressDialog)
        viewModel.hideProgressDialog.observe(viewLifecycleOwner, ::hideProgressDialog)
        viewModel.showErrorRenewLoan.observe(viewLifecycleOwner, ::showRenewLoanError)
        viewModel.showQuestionDataMobileDownload.observe(viewLifecycleOwner, ::showMobileDownloadQuestion)
        viewModel.showQuestionDataMobileStreaming.observe(viewLifecycleOwner, ::showMobileStreamingQuestion)
        viewModel.showReviewFragment.observe(viewLifecycleOwner, ::showReviewFragment)
    }

    private fun showToast(messageRes: Event<Int>) {
        // Each Event yields its content once. A resource id of 0 is treated as "no message" and
        // skipped.
        messageRes.getContentIfNotHandled()?.takeIf { it != 0 }?.let {
           showToastMessage(it, Toast.LENGTH_SHORT)
        }
    }

    private fun showProgressDialog(messageRes: Event<Int>) {
        messageRes.getContentIfNotHandled()?.let {
            // A 0 id falls back to the default loading text. For example, Event(0) shows
            // STRING_POPUP_MESSAGE_LOADING, while any other id shows its own string.
            if (it == 0)
                showProgressDialog("", getString(R.string.STRING_POPUP_MESSAGE_LOADING))
            else
                showProgressDialog("", getString(it))
        }
    }

    private fun hideProgressDialog(doHide: Event<Boolean>) {
        // Only true hides the progress. False, or an event that was already handled, leaves it
        // shown.
        if (doHide.getContentIfNotHandled() == true) {
            hideProgress()
        }
    }

    private fun showRenewLoanError(ex: Event<Throwable>) {
        ex.getContentIfNotHandled()?.let {
            // Both response exception types, and any throwable whose message equals the
            // RENEWAL_KB_ERROR string, show the throwable's own localized message. Everything else
            // shows the generic renewal error.
            if (it is KRSResponseException || it.message == getString(R.string.RENEWAL_KB_ERROR) || it is ResponseException)
                    showError(it.localizedMessage)
                else
                    showErrorMessage(R.string.RENEWAL_GENERIC_ERROR)
        }
    }

    private fun showMobileDownloadQuestion(loanRecord: Event<BookshelfItem>) {
        loanRecord.getContentIfNotHandled()?.let {
            // Accepting restarts that item's download on the current (mobile) connection, then
            // closes the dialog.
            showConfirmDialog(R.string.ALERT_TITLE_ATTENTION,
                R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE,
                R.string.REUSABLE_KEY_ACCEPT,
                { dialog, _ ->
                    viewModel.relaunchDownload(it)
                    dialog.dismiss()
                },
                R.string.REUSABLE_KEY_CANCEL,
                { dialog, _ -> dialog.dismiss() })
        }
    }

    private fun showMobileStreamingQuestion(loanRecord: Event<BookshelfItem>) {
        loanRecord.getContentIfNotHandled()?.let {
            showConfirmDialog(R.string.ALERT_TITLE_ATTENTION,
                R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                R.string.REUSABLE_KEY_ACCEPT,
                { dialog, _ ->
                    viewModel.openLoan(it, false)
                    dialog.dismiss()
                },
                R.string.REUSABLE_KEY_CANCEL,
                { dialog, _ -> dialog.dismiss() })
        }
    }

    private fun showReviewFragment(bookRecord: Event<BookRecord>) {
        bookRecord.getContentIfNotHandled()?.let {
            askForRating(it)
        }
    }

    private fun showErrorDialog(error: Event<Any?>) {
        error.getContentIfNotHandled()?.let {
            // An Int is read as a string resource id and a String is shown as it is. Any other
            // type, or null content, shows nothing.
            if (it is Int)
                showErrorMessage(it)
            else if (it is String)
                showError(it)
        }
    }

    private fun showAlertDialog(error: Event<Any?>) {
        error.getContentIfNotHandled()?.let {
            // An Int is resolved through getString. Any other type becomes an empty message, so no
            // dialog appears.
            val message = if (it is String) it else if (it is Int) getString(it) else ""
            if (message.isNotEmpty())
                showMessageDialog(
                        -1,
                        message = message,
                        positiveButtonLabel = R.string.REUSABLE_KEY_ACCEPT,
                        positiveOnClickListener = { dialogInterface, _ -> dialogInterface.dismiss() })
        }
    }

    private fun showDownloadedMessage(v: Event<Boolean>) {
        // The event content is consumed, so a later delivery of this LiveData value, to a new
        // view, does not show the snackbar again.
        v.getContentIfNotHandled() ?: return
        Snackbar.make(rootView!!, getString(R.string.BOOKSHELF_SUCCESSFUL_DOWNLOAD), Snackbar.LENGTH_SHORT).show()
    }

    private fun showDownloadingMessage(v: Event<Boolean>) {
        v.getContentIfNotHandled() ?: return
        Snackbar.make(rootView!!, R.string.BOOKSHELF_DOWNLOADING, Snackbar.LENGTH_SHORT).show()
    }

    private fun confirmReturnLoan(record: BookshelfItem) {
        showConfirmDialog(
                -1,
                messageRes = R.string.BOOKSHELF_ALERT_RETURN_LOAN,
                positiveButtonLabel = R.string.CONFIRM_RETURN_LOAN,
                positiveOnClickListener = { _, _ ->
                    viewModel.returnLoan(record)
                },
                negativeButtonLabel = R.string.REUSABLE_KEY_CANCEL,
                negativeOnClickListener = { dialog, _ -> dialog.dismiss() })
    }

    private fun confirmDeleteFile(record: BookshelfItem) {
        showConfirmDialog(
                title = getString(R.string.ALERT_TITLE_ATTENTION),
                message = getString(R.string.BOOKSHELF_ALERT_DELETE_FILE),
                positiveButtonLabel = R.string.REUSABLE_KEY_ACCEPT,
                positiveOnClickListener = { dialog, _ ->
                    viewModel.deleteDownloadedFiles(record)
                    dialog.dismiss()
                },
                negativeButtonLabel = R.string.REUSABLE_KEY_CANCEL,
                negativeOnClickListener = { dialog, _ -> dialog.dismiss() })
    }

    private fun showLoanMenu(loanBookRecord: BookshelfItem) {
        if (!menuShown) {
            // Defaults to true when the fragment has no context, so the report option is then
            // offered.
            val showReport = context?.resources?.getBoolean(R.bool.showReportProblem) ?: true
            val componentActivity = requireActivity()
            val menuOptions = viewModel.getMenuOptions(loanBookRecord, showReport)

            // Both branches wire the same selection and cancel listeners and differ only in the
            // container used.
            if(AppUtils.isTablet(componentActivity)) {
                OptionsDialogFragment.newInstance(menuOptions).apply {
                    setOptionSelectedListener { menuItem ->
                        onMenuItemSelected(menuItem, loanBookRecord) { dismiss() }
                    }
                    setCancelListener { menuShown = false }
                    show(this@BookshelfFragment.parentFragmentManager, OptionsDialogFragment::class.java.name)
                }
            } else {
                OptionsBottomSheetFragment.newInstance(menuOptions).apply {
                    setOptionSelectedListener { menuItem ->
                        onMenuItemSelected(menuItem, loanBookRecord) { dismiss() }
                    }
                    setCancelListener { menuShown = false }
                    // Inside apply, this is the bottom sheet, so its runtime class name becomes
                    // the fragment tag.
                    show(this@BookshelfFragment.parentFragmentManager, this::class.java.name)
                }
            }
            menuShown = true
        }
    }

    private fun onMenuItemSelected(
        menuItem: SheetOption,
        bookshelfItem: BookshelfItem,
        onComplete: () -> Unit
    ) {
        // Ids 1 to 4 map to info, delete files, return loan and report issue. For example, id 3
        // tracks its event and then asks to confirm the return. Other ids do nothing, but the menu
        // is still closed.
        when (menuItem.id) {
            1 -> {
                Analytics.instance.track("EVENT_BOOKSHELF_INFO")
                mainView.openSection(bookshelfItem.recordId, CatalogTab.USER_SCREENS)
            }
            2 -> {
                Analytics.instance.track("THREE_DOTS_MENU_BUTTON_DELETING_LOAN")
                confirmDeleteFile(bookshelfItem)
            }
            3 -> {
                Analytics.instance.track("THREE_DOTS_MENU_BUTTON_RETURN_LOAN")
                confirmReturnLoan(bookshelfItem)
            }
            4 -> {
                Analytics.instance.track("EVENT_REPORT_ISSUE_SECTION")
                ReportIssueDialog(requireActivity(), bookshelfItem.recordId).show()
            }
        }

        // Dismisses the dialog or sheet through the callback passed by showLoanMenu, then clears
        // menuShown so the next menu request is honoured.
        onComplete()
        menuShown = false
    }

    private fun askForRating(bookRecord: BookRecord) {
        showConfirmDialog(
                -1,
                messageRes = R.string.RATINGS_ASK_FOR_RATING,
                positiveButtonLabel = R.string.REUSABLE_KEY_ACCEPT,
                positiveOnClickListener = { _, _ ->
                    ReviewDialog(requireActivity(), RecordData(bookRecord.id, bookRecord.title)).show()
                },
                negativeButtonLabel = R.string.REUSABLE_KEY_CANCEL,
                negativeOnClickListener = { dialog, _ -> dialog.dismiss() })
    }

    private fun updateUi(viewState: BookshelfViewModel.ViewState) = with(binding) {
            when (viewState) {
                is BookshelfViewModel.ViewState.ContentState -> {
                    AppUtils.hide(loadingView)
                    // emptyData swaps which of the empty view and the list is visible.
                    if (viewState.emptyData) {
                        AppUtils.show(emptyView.root)
                        AppUtils.hide(rvList)
                    } else {
                        AppUtils.show(rvList)
                        AppUtils.hide(emptyView.root)
                    }
                }
                // Leaves rvList untouched, so the list keeps whatever visibility the last content
                // state gave it.
                BookshelfViewModel.ViewState.LoadingState -> {
                    AppUtils.show(loadingView)
                    AppUtils.hide(emptyView.root)
                }
                BookshelfViewModel.ViewState.IdleState -> {
                    AppUtils.hide(loadingView)
                    AppUtils.hide(emptyView.root)
                }
                is BookshelfViewModel.ViewState.ActionOpenRecord -> {
                    // A null forceNubePlayer counts as false.
                    val hasForcedMode = (viewState.forceNubePlayer == true)
                    // loanRecord is an Event, so re-collecting the same state after a restart does
                    // not open the record twice.
                    viewState.loanRecord.getContentIfNotHandled()?.let {
                        openManager.open(it, forcePlayerNube = hasForcedMode)
                    }
                }
            }
    }

    /**
     * Method that should be called when there is a change in the network.
     */
    private fun cancelDownloadsIfNeeded() {
        // Called from the network listener, which stays registered from onViewCreated until
        // onDestroyView.
        if(!isStateSaved && viewModel.isActive) viewModel.cancelDownloads()
    }

    private fun setupRecycler() {
        // Runs on every onViewCreated, giving the reused rvList a new TutorsLayoutManager each
        // time.
        binding.rvList.layoutManager = TutorsLayoutManager(requireContext())
    }
}
