/*
 * Drives ReaderActivity under Robolectric against a server started before each test and stopped
 * after it. Tests that need an EPUB first borrow record 101 through the app's DataSource. They
 * open the reader as the bookshelf does, with the loan id and BookRepository's file path, or
 * through the main screen. They wait with SignedIn.await or by idling the main looper until
 * asynchronous loading is done. Then they check views, dialogs, text-to-speech output and stored
 * settings.
 */
package view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.ListView
import android.widget.TextView
import bookshelf.LoanRepository
import com.github.barteksc.pdfviewer.PDFView
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowTextToSpeech
import options.FontSize
import preferences.PreferencesHandler
import repository.BookRepository
import storage.SettingsStore
import stubserver.LibraryServer
import testing.SignedIn
import theme.NavigationContentModel
import velvitro.reader.main.view.MainActivity
import velvitro.reader.reader.containerReader.view.ContainerReaderView
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The reader's jobs on loans of patron p1 at the stand-in server: "Salt and Stone" (record 101, an
 * EPUB of its description and three chapters), borrowed here, and the seed's current loan L1 of "The Quiet Map" (103, a PDF
 * of three pages), their files downloaded from the server.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderActivityTest {

    private lateinit var server: LibraryServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = SignedIn.start()
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * Runs the checkout to completion on the test thread and returns the new loan's key, which the
     * reader is then opened with.
     */
    private fun borrowEpub(): String = runBlocking { GlobalContext.get().get<DataSource>().checkoutLoan("101", null, "CATALOG").key }

    /** The reader as the bookshelf opens a loan: with its id and its downloaded file. */
    private fun open(loan: String, scrollMode: Boolean = false): ReaderActivity {
        val intent = Intent(context, ReaderActivity::class.java)
            .putExtra(ReaderActivity.EXTRA_BOOK_ID, loan)
            .putExtra(ReaderActivity.EXTRA_PATH, BookRepository().bookFile(loan))
            .putExtra(ReaderActivity.EXTRA_SCROLL_MODE, scrollMode)
        return Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
    }

    private fun ReaderActivity.text() = findViewById<TextView>(R.id.reader_text).text.toString().trim()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Robolectric's engine starts when told to. */
    private fun startSpeechEngine() {
        idle()
        // The two idle calls let the click create the TextToSpeech instance first, then run
        // whatever the reader posts once told the engine started.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        idle()
    }

    @Test
    fun theMainScreenOpensALoanWhoseFileTheReaderDownloadsThenBackClosesIt() {
        val loan = borrowEpub()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.openBookReader(loan)
        // openBookReader starts the reader asynchronously. The test waits for the started intent,
        // then builds the reader from that same intent, extras included.
        SignedIn.await { shadowOf(main).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val reader = controller.get()
        SignedIn.await { reader.text().isNotEmpty() }
        // The first entry of the EPUB is the book's description, so that is the text shown on
        // opening.
        assertEquals("A family saga on the coast.", reader.text())
        assertEquals("Salt and Stone", reader.bookInfo.bookTitle)
        assertTrue(GlobalContext.get().get<LoanRepository>().file("101").isFile)
        reader.onBackPressed()
        assertTrue(reader.isFinishing)
        // Cleared here, so the READING_EVENT_END found below must have been logged while the
        // activity paused, stopped or was destroyed.
        ShadowLog.clear()
        controller.pause().stop().destroy()
        assertEquals("", reader.presenter.bookId)
        // Central Library's configuration turns reading tracking on
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "READING_EVENT_END" })
    }

    @Test
    fun aLoanTheServerDoesNotHaveShowsTheOpenError() {
        // The server knows no loan with this id, so the reader has no file to open and must show
        // its open-error dialog.
        open("no-such-loan")
        SignedIn.await { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(context.getString(R.string.reader_open_error), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun theLoanOfAPatronWhoSignedOutDoesNotOpenForTheNext() {
        val book = borrowEpub()
        open(book).let { reader -> SignedIn.await { reader.text().isNotEmpty() } }
        // L1's file path is taken before sign-out, so its removal can be checked afterwards.
        val file = File(BookRepository().bookFile("L1")!!)
        // Starting the main screen with ACTION_LOGOUT signs the patron out. After that, L1's
        // downloaded file and the chapters of the borrowed EPUB must be gone.
        Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java).setAction(MainActivity.ACTION_LOGOUT)).setup()
        assertFalse(file.exists())
        assertTrue(BookRepository().getChapters(book).isEmpty())
        // L1 belongs to p1 in the seed, so opening it as p2 must fail with the same error as an
        // unknown loan.
        GlobalContext.get().get<PreferencesHandler>().setPatronId("p2")
        open("L1")
        SignedIn.await { ShadowDialog.getLatestDialog() != null }
        assertEquals(context.getString(R.string.reader_open_error), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun aFileThatIsNoBookShowsTheOpenErrorNotTheExceptions() {
        val file = java.io.File(context.filesDir, "not-a-book").apply { writeText("Night Orchard") }
        // The file holds plain text, neither a ZIP nor a file starting with %PDF, under a real
        // loan's id. Only the file's contents can make the open fail, and the error must show as
        // the dialog.
        Robolectric.buildActivity(ReaderActivity::class.java, Intent(context, ReaderActivity::class.java)
            .putExtra(ReaderActivity.EXTRA_BOOK_ID, borrowEpub()).putExtra(ReaderActivity.EXTRA_PATH, file.path)).setup()
        assertEquals(context.getString(R.string.reader_open_error), SignedIn.dialogMessage())
    }

    @Test
    fun nextChapterReachesTheLastChapterAndStopsThere() {
        val reader = open(borrowEpub())
        // The EPUB has four entries: the description at 0 and chapters at 1 to 3. Three clicks
        // reach index 3, and the fourth finds no next entry, so the last chapter stays shown.
        repeat(4) { reader.findViewById<TextView>(R.id.reader_next).performClick() }
        assertEquals("In spring the family went back to the pans. The salt was white again.", reader.text())
    }

    @Test
    fun aThemeChangeIsAppliedAndKeptForTheBook() {
        val loan = borrowEpub()
        val reader = open(loan)
        reader.findViewById<View>(R.id.reader_settings).performClick()
        reader.findViewById<View>(R.id.buttonB).performClick()
        idle()
        reader.findViewById<View>(R.id.font_up).performClick()
        idle()
        // Both choices are stored for this loan in SettingsStore as soon as they are made, before
        // any reopen.
        assertEquals(NavigationContentModel.BLACK_THEME, SettingsStore().load(loan).theme)
        assertEquals(FontSize.L, SettingsStore().load(loan).fontSize)
        // A second reader on the same loan must apply the stored theme and font size when it
        // opens.
        val reopened = open(loan)
        assertEquals(Color.BLACK, (reopened.findViewById<View>(R.id.reader_root).background as ColorDrawable).color)
        val text = reopened.findViewById<TextView>(R.id.reader_text)
        assertEquals(Color.parseColor("#E0E0E0"), text.currentTextColor)
        // FontSize.L draws at 21 sp. With a scaledDensity of 2.0 that is 42 px, and the 0.1
        // tolerance covers float rounding.
        assertEquals(21f * reopened.resources.displayMetrics.scaledDensity, text.textSize, 0.1f)
    }

    @Test
    fun aTapInTheTableOfContentsOpensThatChapter() {
        val reader = open(borrowEpub())
        reader.findViewById<TextView>(R.id.reader_toc).performClick()
        val list = reader.findViewById<ListView>(R.id.lstNavItems)
        // Position 0 is the description entry, so position 2 is the second chapter, "The Storm".
        assertEquals("The Storm", (list.adapter.getView(2, null, list) as TextView).text.toString())
        list.performItemClick(null, 2, 2)
        assertEquals("The wind rose in the night. Nobody slept.", reader.text())
    }

    @Test
    fun thePlayerReadsOnAcrossChaptersToTheBooksEndHighlightingTheSentence() {
        // Makes the default locale available to the shadow engine. Without it the reader takes the
        // missing-language path checked in the next test.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        val reader = open(borrowEpub())
        // Moves one entry past the description, so speech starts at the first chapter.
        reader.findViewById<TextView>(R.id.reader_next).performClick()
        reader.findViewById<TextView>(R.id.reader_listen).performClick()
        startSpeechEngine()
        // the engine reports each sentence done at once, so each chapter is read, then the next opens and is read
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Each chapter is split after its sentence-ending period, with the space kept on the
        // sentence before. Three chapters of two sentences give these six utterances, spoken in
        // order.
        assertEquals(listOf("The boats came home at dusk. ", "Marta counted them from the wall.", "The wind rose in the night. ",
            "Nobody slept.", "In spring the family went back to the pans. ", "The salt was white again."), tts.spokenTextList)
        val spoken = reader.findViewById<TextView>(R.id.tts_text).text as android.text.Spanned
        // The highlight span starts where the last spoken sentence starts. The reader stays on the
        // last chapter after the book's end.
        assertEquals(spoken.indexOf("The salt"), spoken.getSpanStart(spoken.getSpans(0, spoken.length, BackgroundColorSpan::class.java).first()))
        assertEquals("In spring the family went back to the pans. The salt was white again.", reader.text())
    }

    @Test
    fun aMissingSpeechLanguageOffersItsInstall() {
        val reader = open(borrowEpub())
        reader.findViewById<TextView>(R.id.reader_listen).performClick()
        // Unlike the player test, no language availability was added here, so the install offer
        // appears and nothing is spoken.
        startSpeechEngine()
        assertEquals(reader.getString(R.string.REUSABLE_KEY_INSTALL),
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).text.toString())
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }

    @Test
    fun aPdfLoanShowsItsPagesThroughTheStandIn() {
        // L1 is the PDF loan, opened here in scroll mode.
        val reader = open("L1", scrollMode = true)
        val pdfView = reader.findViewById<PDFView>(R.id.pdfView)
        // The PDF loads asynchronously. The server writes one /Type /Pages object with a 300 by
        // 400 MediaBox and three /Type /Page objects. PdfiumCore counts only /Page objects, so
        // pageCount becomes 3, and each page takes the inherited size.
        SignedIn.await { pdfView.pageCount > 0 }
        assertEquals(3, pdfView.pageCount)
        val container = reader.findViewById<ContainerReaderView>(R.id.reader_container)
        assertEquals(3, container.navigationPanel.adapter.count)
        container.item.onNextPage()
        // Runs the looper for one second of clock time, so the page change started by onNextPage
        // has finished.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(1, pdfView.currentPage)
        // The zero-based page 1 is stored in the reader_progress preferences under the book's file
        // path. The -1 default would mean nothing was stored.
        assertEquals(1, context.getSharedPreferences("reader_progress", 0).getInt(reader.bookInfo.path, -1))
    }
}
