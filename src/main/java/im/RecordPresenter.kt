/*
 * Keeps the loaded RecordData, the patron's Hold on it and the follow flag as shared state that
 * show, buttonType and the action methods read and update. Until loadRecordById succeeds, record
 * is null and borrow, placeHold, the favourite calls, toggleFollow, openPreview and openContent
 * return without doing anything. Every request is launched on one scope with a SupervisorJob, so a
 * failing request does not cancel the others, and onLeaveRecord cancels the running ones while
 * leaving the scope usable for later loads.
 */
package im

import android.content.Context
import android.content.Intent
import author.Author
import br.ApiMapper
import cm.RecordData
import com.velvitro.bibliotheek.R
import datasource.DataSource
import gm.Ratings
import gm.Review
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import mm.RecordInfoView
import mm.RecordListener
import model.Hold
import navigation.BrowserLauncher
import org.koin.core.context.GlobalContext
import preferences.PreferencesHandler
import retrofit2.HttpException
import tabs.CatalogTab
import velvitro.reader.utils.network.exceptions.serverReason
import velvitro.reader.base.view.App
import velvitro.reader.utils.widgets.ButtonView.ButtonType
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity

/**
 * Loads a record, with the patron's loan, hold, favourite and follow of its author, into the
 * record screen, and carries out the screen's actions through the DataSource. Requests run on the
 * app's dispatcher; a failed one shows the server's reason, else the generic error.
 */
class RecordPresenter(private val view: RecordInfoView, private val listener: RecordListener?, private val context: Context?) {
    /**
     * All three dependencies come from Koin's global context at construction, so Koin must be
     * started before a presenter is created.
     */
    private val dataSource: DataSource = GlobalContext.get().get()
    private val preferences: PreferencesHandler = GlobalContext.get().get()
    private val scope = CoroutineScope(SupervisorJob() + GlobalContext.get().get<CoroutineDispatcher>())
    private var record: RecordData? = null
    private var hold: Hold? = null
    private var following = false
    /**
     * openSource is turned into a CatalogTab text by source() and sent with loans and holds.
     */
    private var openSource = CatalogTab.RECORD_SCREEN.getValue()
    private var visualizeSource = CatalogTab.RECORD_SCREEN.getValue()

    val detailsAdapter = RowsAdapter<Map.Entry<String, String>>({ "${it.key}: ${it.value}" })
    val availabilityAdapter = RowsAdapter<String>({ it })
    val subjectsAdapter = RowsAdapter<String>({ it })
    val carouselAdapter = RowsAdapter<String>({ it })
    val experiencesAdapter = RowsAdapter<String>({ it })
    val imagesAdapter = RowsAdapter<String>({ it })
    /**
     * A review row is the name, one star per whole rating point (a rating of 4.5 gives four
     * stars), then the text on the next line.
     */
    val reviewsAdapter = RowsAdapter<Review>({ "${it.name} ${"★".repeat(it.rating.toInt())}\n${it.text}" })

    /**
     * Read from preferences on every use; an empty id makes loadRecordById skip the patron's loan,
     * hold, favourite and follow lookups.
     */
    private val patronId: String get() = preferences.getPatronId()

    /** A request the server refuses shows the server's reason, then runs [onRefused]; another failure shows the generic error. */
    private fun request(onRefused: () -> Unit = {}, block: suspend () -> Unit) = scope.launch {
        try {
            block()
        } catch (e: Exception) {
            // Cancellation is rethrown so that requests stopped by onLeaveRecord end without an
            // error message.
            if (e is CancellationException) throw e
            view.hideLoading()
            // Only an HttpException can carry a server reason; any other exception, or a null
            // reason, leads to the generic error.
            val reason = (e as? HttpException)?.serverReason()
            if (reason == null) view.showGenericError() else {
                view.showError(reason)
                // onRefused runs only after a server reason has been shown, as when borrow reloads
                // the record.
                onRefused()
            }
        }
    }

    /**
     * Only the record id is taken from data; everything else is fetched again from the server.
     */
    fun loadRecord(data: RecordData, registerVisit: String?) = loadRecordById(data.recordId, registerVisit)

    /**
     * Delegates with the record id alone, so the record loads like any other.
     */
    fun loadRssRecord(recordId: String, rssId: String?, rssUrl: String?, fromDate: String?, toDate: String?,
                      filter: String?, isFree: Boolean, registerVisit: String?) = loadRecordById(recordId, registerVisit)

    fun loadRecordById(recordId: String, registerVisit: String?) {
        view.showLoading()
        view.setupRecyclerViews()
        request {
            // The lookups run one after another in this coroutine; if any of them fails, the rest
            // are skipped and nothing is shown.
            val data = dataSource.getRecordData(recordId)
            var favorite = false
            if (patronId.isNotEmpty()) {
                // The loan is matched by record id and stored on the record, where buttonType and
                // openContent read it.
                data.loan = dataSource.getLoansRecords(patronId).firstOrNull { it.recordId == data.recordId }
                hold = dataSource.getHolds(null, null).firstOrNull { it.recordId == data.recordId }
                // Int.MAX_VALUE as the page size with offset 0 fetches every favourite in one
                // page, so the check covers them all.
                favorite = dataSource.getFavorites(patronId, Int.MAX_VALUE, 0).records.any { it.id == data.recordId }
                // With no author id on the record, following is false and the server is not asked.
                following = data.authorId != null && dataSource.getFollowedAuthors(patronId).any { it.id == data.authorId }
            }
            show(data, favorite)
            // These load after the record is on screen; a failure here shows an error but leaves
            // the record displayed.
            loadRatings(data.recordId)
            view.setPhysicalCatalog(dataSource.getPhysicalCatalog(data.recordId))
        }
    }

    private fun show(data: RecordData, favorite: Boolean) {
        record = data
        view.setTitle(data.title)
        view.setAuthorName(data.author)
        view.setDescription(data.description)
        view.loadCover(data.cover)
        view.showBookIcon(data.format)
        detailsAdapter.setItems(data.details.orEmpty().entries.toList())
        availabilityAdapter.setItems(listOf(App.getString(R.string.RECORD_COPIES, data.copies),
            App.getString(R.string.RECORD_AVAILABLE, data.available)))
        subjectsAdapter.setItems(data.subjects.orEmpty())
        // Details and subjects show only when non-empty; the second section is always shown and
        // the fourth always hidden.
        view.setSectionsVisibility(!data.details.isNullOrEmpty(), true, !data.subjects.isNullOrEmpty(), false)
        view.setPreviewVisible(!data.preview.isNullOrEmpty())
        // The download button appears only for free access; download() then opens the record's
        // link.
        view.setDownloadVisible(data.access == "free")
        val children = data.children.orEmpty()
        view.setIssueDatesEnabled(children.isNotEmpty())
        view.setFavorite(favorite)
        view.setFollowing(following)
        view.setLoanButtonType(buttonType(data).getValue())
        view.setupCarouselLayout()
        // Records with child issues are also shown as an RSS record whose issue count is
        // children.size.
        if (children.isNotEmpty()) {
            view.showRss(ApiMapper.createRssRecord(data.recordId, data.title, null, data.author, children, 0, data.cover,
                data.format, "", "", children.size, data.recordType.orEmpty(), data.description, ""), children.size)
        }
        view.onContentReady()
        // Loading is hidden only after every view has been filled, and only then is the view told
        // the record loaded.
        view.hideLoading()
        view.onRecordLoaded(data)
    }

    /** The main button: the patron's loan or hold first, then content opened or downloaded without a loan, then a loan while a copy is free. */
    private fun buttonType(data: RecordData): ButtonType = when {
        data.loan != null -> ButtonType.ON_LOAN
        hold != null -> ButtonType.ALREADY_HOLD
        data.access == "external" || data.format.isExternal -> ButtonType.VISUALIZE
        // For example, a free record with formats [PDF, EPUB] gets DOWNLOAD_EPUB, because EPUB is
        // checked first.
        data.access == "free" -> when {
            "EPUB" in data.formats -> ButtonType.DOWNLOAD_EPUB
            "PDF" in data.formats -> ButtonType.DOWNLOAD_PDF
            else -> ButtonType.DOWNLOAD
        }
        // With no loan or hold and available at 0, the result falls through to HOLD.
        data.available > 0 -> ButtonType.LOAN
        else -> ButtonType.HOLD
    }

    /**
     * first throws if no CatalogTab has the value in openSource, so setOpenSource must receive one
     * of their values.
     */
    private fun source() = CatalogTab.values().first { it.getValue() == openSource }.getText()

    /** A loan the server refuses (another patron took the last copy) reloads the record, which then offers the hold. */
    fun borrow(issueDate: String?) {
        val data = record ?: return
        view.showLoading()
        // The refused path reloads from the server, so the button is recomputed from fresh data.
        request({ loadRecordById(data.recordId, null) }) {
            dataSource.checkoutLoan(data.recordId, issueDate, source())
            // The loan is fetched again to fill data.loan, which openContent needs to open it.
            data.loan = dataSource.getLoansRecords(patronId).firstOrNull { it.recordId == data.recordId }
            view.setLoanButtonType(ButtonType.ON_LOAN.getValue())
            view.hideLoading()
            view.showConfirmDialog(App.getStringResource(R.string.RECORD_LOAN_DONE))
        }
    }

    fun placeHold(issueDate: String?) {
        val data = record ?: return
        view.showLoading()
        request {
            // The returned hold is kept so that later calls to buttonType give ALREADY_HOLD.
            hold = dataSource.requestHold(data.recordId, issueDate, source())
            view.setLoanButtonType(ButtonType.ALREADY_HOLD.getValue())
            view.hideLoading()
            view.showConfirmDialog(App.getStringResource(R.string.RECORD_HOLD_DONE))
        }
    }

    /** Places a hold on another record, such as one of this record's copies or parts. */
    fun requestCopy(idRecord: String) = request {
        // The returned hold is not stored, and the main button is left as it is.
        dataSource.requestHold(idRecord, null, source())
        view.showConfirmDialog(App.getStringResource(R.string.RECORD_HOLD_DONE))
    }

    /** Cancels the patron's hold on the record. */
    fun requestRemove(idRecord: String) = request {
        // With no matching hold, nothing is cancelled and nothing is shown.
        val removed = dataSource.getHolds(null, null).firstOrNull { it.recordId == idRecord } ?: return@request
        // Holds are cancelled by their key, not by their record id.
        dataSource.cancelHolds(removed.key)
        val data = record
        // The button changes only when the cancelled hold was on the record on screen; buttonType
        // then picks again from the loan, access and available copies.
        if (data != null && data.recordId == idRecord) {
            hold = null
            view.setLoanButtonType(buttonType(data).getValue())
        }
    }

    fun addFavorite() = setFavorite(true)

    fun removeFavorite() = setFavorite(false)

    private fun setFavorite(favorite: Boolean) {
        val data = record ?: return
        request {
            if (favorite) dataSource.addFavorite(patronId, data.recordId) else dataSource.deleteFavorite(patronId, data.recordId)
            // The favourite state changes only after the server call succeeds; after a failure it
            // keeps its old value.
            view.setFavorite(favorite)
        }
    }

    /** Follows the record's author, or unfollows one already followed. */
    fun toggleFollow() {
        val data = record ?: return
        // A record without an author id cannot be followed; the method returns before any request.
        val author = Author(data.authorId ?: return, data.author)
        request {
            if (following) dataSource.unFollowAuthor(patronId, mutableListOf(author.id)) else dataSource.followAuthor(patronId, author)
            // The flag flips only after the server call succeeds, so a failure leaves following
            // and the view as they were.
            following = !following
            view.setFollowing(following)
            if (following) view.onFollowed(author) else view.onUnfollowed(author)
        }
    }

    fun loadRatings(recordId: String?) {
        // Falls back to the loaded record's id; with neither, nothing is requested.
        val id = recordId ?: record?.recordId ?: return
        request {
            view.showRatings(dataSource.getRatings(id))
            val reviews = dataSource.getReviews(id)
            // The first review written by the current patron sets the rating bar.
            reviews.firstOrNull { it.patronId == patronId }?.let { view.setRatingBarValue(it.rating) }
            view.onReviewsLoaded(ArrayList(reviews))
        }
    }

    fun applyRatings(ratings: Ratings) = view.showRatings(ratings)

    fun isShareEnabled() = true

    fun setOpenSource(source: Int) {
        openSource = source
    }

    fun setVisualizeSource(source: Int) {
        visualizeSource = source
    }

    fun getContentUrl(): String? = record?.link

    fun openPreview() {
        val data = record ?: return
        // A null or empty preview link opens nothing and shows no error.
        data.preview?.takeIf { it.isNotEmpty() }?.let { view.onOpenLink(data.title, it) }
    }

    /** A download opens the content's file URL, for the system to download. */
    fun download() {
        val link = record?.link
        // A missing or empty link shows the not-compatible message instead of opening anything.
        if (link.isNullOrEmpty()) view.showDownloadNotCompatible() else BrowserLauncher(link).open()
    }

    /** Opens the patron's loan of the record, else the record's content at its link. */
    fun openContent() {
        val data = record ?: return
        val loan = data.loan
        when {
            loan != null -> listener?.openLoan(loan)
            !data.link.isNullOrEmpty() -> view.onOpenLink(data.title, data.link)
            else -> view.showGenericError()
        }
    }

    /** Opens the external resource in the app's page for it, which reports the visit to the library. */
    fun openResource(resourceId: String?) {
        val data = record ?: return
        // A record without a link shows the generic error and starts nothing.
        val link = data.link ?: return view.showGenericError()
        view.hideLoading()
        // With a null context no activity starts; the resource id defaults to the record id.
        context?.startActivity(Intent(context, ExternalLinkActivity::class.java)
            .putExtra(ExternalLinkActivity.BUNDLE_URL, link)
            .putExtra(ExternalLinkActivity.BUNDLE_TITLE, data.title)
            .putExtra(ExternalLinkActivity.BUNDLE_RESOURCE_ID, resourceId ?: data.recordId))
    }

    /** The screen is left for another: requests still running are dropped. */
    fun onLeaveRecord() {
        // Running requests end with a CancellationException, which request rethrows, so no error
        // appears.
        scope.coroutineContext.cancelChildren()
        view.hideLoading()
    }
}
