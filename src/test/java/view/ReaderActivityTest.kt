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
import com.github.barteksc.pdfviewer.PDFView
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import velvitro.reader.reader.containerReader.view.ContainerReaderView
import java.util.concurrent.TimeUnit
import options.FontSize
import preferences.PreferencesHandler
import stubserver.LibraryServer
import storage.SettingsStore
import theme.NavigationContentModel
import java.io.File
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The reader's jobs, from a loan of the stand-in server and a book file made here. */
@RunWith(RobolectricTestRunner::class)
class ReaderActivityTest {

    private lateinit var server: LibraryServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = LibraryServer.start()
        PreferencesHandler(context).apply { putString("base_url", server.baseUrl()); setPatronId("p1") }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** An EPUB of three chapters, each a title and one paragraph. */
    private fun epub(): File = File(context.cacheDir, "book.epub").also { file ->
        ZipOutputStream(file.outputStream()).use { zip ->
            fun put(name: String, text: String) = zip.run { putNextEntry(ZipEntry(name)); write(text.toByteArray()); closeEntry() }
            put("META-INF/container.xml", """<container><rootfiles><rootfile full-path="OEBPS/book.opf"/></rootfiles></container>""")
            put("OEBPS/book.opf", """<package xmlns="http://www.idpf.org/2007/opf"><manifest>""" +
                    (1..3).joinToString("") { """<item id="c$it" href="c$it.xhtml"/>""" } + "</manifest><spine>" +
                    (1..3).joinToString("") { """<itemref idref="c$it"/>""" } + "</spine></package>")
            for (n in 1..3) put("OEBPS/c$n.xhtml", "<html><head><title>Chapter $n</title></head><body><p>Text of chapter $n. It ends here.</p></body></html>")
        }
    }

    /** A PDF of three pages. */
    private fun pdf(): File = File(context.cacheDir, "book.pdf").also { file ->
        file.writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
                "2 0 obj << /Type /Pages /Count 3 /MediaBox [0 0 300 400] >> endobj\n" +
                (3..5).joinToString("") { "$it 0 obj << /Type /Page /Parent 2 0 R >> endobj\n" } + "%%EOF\n")
    }

    private fun open(bookId: String, file: File, scrollMode: Boolean = false): ReaderActivity {
        val intent = Intent(context, ReaderActivity::class.java)
            .putExtra(ReaderActivity.EXTRA_BOOK_ID, bookId)
            .putExtra(ReaderActivity.EXTRA_PATH, file.path)
            .putExtra(ReaderActivity.EXTRA_SCROLL_MODE, scrollMode)
        return Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
    }

    private fun epubLoan(): String = runBlocking {
        // Koin is up once the app is: the loan comes from the server like a bookshelf loan
        GlobalContext.get().get<DataSource>().checkoutLoan("101", null, "CATALOG").key
    }

    private fun ReaderActivity.text() = findViewById<TextView>(R.id.reader_text).text.toString().trim()

    /** Robolectric's engine starts when told to. */
    private fun startSpeechEngine() =
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)

    @Test
    fun openingAnEbookLoanShowsItsFirstChapter() {
        val reader = open(epubLoan(), epub())
        assertEquals("Text of chapter 1. It ends here.", reader.text())
        assertEquals("Salt and Stone", reader.bookInfo.bookTitle)
    }

    @Test
    fun aLoanTheServerDoesNotHaveShowsTheOpenError() {
        open("no-such-loan", epub())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(context.getString(R.string.reader_open_error), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun nextChapterReachesTheLastChapterAndStopsThere() {
        val reader = open(epubLoan(), epub())
        repeat(3) { reader.findViewById<TextView>(R.id.reader_next).performClick() }
        assertEquals("Text of chapter 3. It ends here.", reader.text())
    }

    @Test
    fun aThemeChangeIsAppliedAndKeptForTheBook() {
        val loan = epubLoan()
        val reader = open(loan, epub())
        reader.findViewById<View>(R.id.buttonB).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        reader.findViewById<View>(R.id.font_up).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NavigationContentModel.BLACK_THEME, SettingsStore().load(loan).theme)
        assertEquals(FontSize.L, SettingsStore().load(loan).fontSize)
        val reopened = open(loan, epub())
        assertEquals(Color.BLACK, (reopened.findViewById<View>(R.id.reader_root).background as ColorDrawable).color)
        val text = reopened.findViewById<TextView>(R.id.reader_text)
        assertEquals(Color.parseColor("#E0E0E0"), text.currentTextColor)
        assertEquals(21f * reopened.resources.displayMetrics.scaledDensity, text.textSize, 0.1f)
    }

    @Test
    fun aTapInTheTableOfContentsOpensThatChapter() {
        val reader = open(epubLoan(), epub())
        reader.findViewById<TextView>(R.id.reader_toc).performClick()
        val list = reader.findViewById<ListView>(R.id.lstNavItems)
        assertEquals("Chapter 2", (list.adapter.getView(1, null, list) as TextView).text.toString())
        list.performItemClick(null, 1, 1)
        assertEquals("Text of chapter 2. It ends here.", reader.text())
    }

    @Test
    fun thePlayerSpeaksTheChapterAndHighlightsTheSentence() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        val reader = open(epubLoan(), epub())
        reader.findViewById<TextView>(R.id.reader_listen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        startSpeechEngine()
        shadowOf(Looper.getMainLooper()).idle()
        // the engine reports each sentence done at once, so the whole chapter is read, then the next opens
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals(listOf("Text of chapter 1. ", "It ends here."), tts.spokenTextList)
        val spoken = reader.findViewById<TextView>(R.id.tts_text).text as android.text.Spanned
        assertEquals(spoken.indexOf("It ends"), spoken.getSpanStart(spoken.getSpans(0, spoken.length, BackgroundColorSpan::class.java).first()))
        assertEquals("Text of chapter 2. It ends here.", reader.text())
    }

    @Test
    fun aMissingSpeechLanguageOffersItsInstall() {
        val reader = open(epubLoan(), epub())
        reader.findViewById<TextView>(R.id.reader_listen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        startSpeechEngine()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(reader.getString(R.string.REUSABLE_KEY_INSTALL),
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).text.toString())
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }

    @Test
    fun aPdfLoanShowsItsPagesThroughTheStandIn() {
        val reader = open("L1", pdf(), scrollMode = true)
        val pdfView = reader.findViewById<PDFView>(R.id.pdfView)
        for (i in 0 until 100) {
            if (pdfView.pageCount > 0) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, pdfView.pageCount)
        val container = reader.findViewById<ContainerReaderView>(R.id.reader_container)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, container.navigationPanel.adapter.count)
        container.item.onNextPage()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(1, pdfView.currentPage)
        assertEquals(1, context.getSharedPreferences("reader_progress", 0).getInt(pdf().path, -1))
    }
}
