/*
 * Drives the challenges screen that the main activity opens from its More tab. It checks the
 * active list, the history list and its filter, removal, and the new-challenge form, on phone and
 * tablet layouts. The server and the activity are fields, so each test gets a fresh pair, and
 * tearDown stops that server. Helpers find the fragment being shown, collect a view tree's texts,
 * lay out a RecyclerView so its rows exist, and pick an item in a filter dialog. Results are
 * polled with SignedIn.await, and stored data is read back through the DataSource from Koin.
 */
package app.challenges.views

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.ActiveChallengeBindingBase
import challenge.ChallengeTimeUnit
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.SignedIn

/** More → challenges as the main screen opens it, against the stand-in server (p1: one active, two ended). */
@RunWith(RobolectricTestRunner::class)
class ChallengesScreenTest {
    /**
     * Declared before activity, so it is initialized first. JUnit builds a new instance per test
     * method, so each test has its own server and activity.
     */
    private val server = SignedIn.start()
    private val activity = SignedIn.moreTab(R.id.nav_challenges)

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * Re-read on every call, because navigation replaces the fragment shown, for example with
     * AddChallengeFragment.
     */
    private fun shown() = SignedIn.shown(activity)

    /**
     * Collects the text of every TextView depth first, in child order; other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.rowTexts(): List<String> {
        // A RecyclerView creates its row views only after measure and layout, so it is given an
        // exact 1000 by 4000 pixel size. childCount then counts only the rows that fit.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 4000)
        return (0 until childCount).flatMap { texts(getChildAt(it)) }
    }

    private fun pageList(page: Int): RecyclerView {
        val pager = shown().view!!.findViewById<ViewPager2>(R.id.viewPager)
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so the
        // page is found by that tag. Page 0 holds recyclerView and any other page holds
        // historyRecycler.
        val fragment = shown().childFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(page))!!
        return fragment.view!!.findViewById(if (page == 0) R.id.recyclerView else R.id.historyRecycler)
    }

    /**
     * Returns -1 while the page, its view or its adapter does not exist yet, so await conditions
     * on a row count stay false instead of throwing.
     */
    private fun rows(page: Int) = runCatching { pageList(page).adapter!!.itemCount }.getOrDefault(-1)

    private fun chooseInFilter(tag: String, choice: Int) {
        // Idles the main looper first so the dialog fragment opened by the click is attached. It
        // then clicks the item at choice, with the position as its id.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
        dialog.listView.performItemClick(null, choice, choice.toLong())
    }

    /**
     * Presses the positive button of the most recently shown dialog; the cast fails unless that
     * dialog is an AlertDialog.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun phoneTabsListActiveAndHistoryAndTheFilterNarrowsHistory() {
        assertEquals(ChallengesMainFragment::class.java, shown().javaClass)
        // Page 0 has one active row, and page 1, the history, has two.
        SignedIn.await { rows(0) == 1 }
        shown().view!!.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        SignedIn.await { rows(1) == 2 }
        shadowOf(activity).clickMenuItem(R.id.action_filter)
        // Choice 1 of the filter narrows the history to the single Summer sprint row.
        chooseInFilter(FloatingMenuFilterSuggestPurchaseTag, 1)
        SignedIn.await { rows(1) == 1 && pageList(1).rowTexts().contains("Summer sprint") }
    }

    @Test
    fun aRowReusedForAFinishedChallengeShowsItsWholeProgress() {
        shown().view!!.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        SignedIn.await { rows(1) == 2 }
        shadowOf(activity).clickMenuItem(R.id.action_filter)
        chooseInFilter(FloatingMenuFilterSuggestPurchaseTag, 1)
        SignedIn.await { rows(1) == 1 && pageList(1).rowTexts().contains("Summer sprint") }
        shadowOf(activity).clickMenuItem(R.id.action_filter)
        // Choice 2 brings in Library autumn challenge in the first row's place, so a row view
        // already used is bound again for another finished challenge.
        chooseInFilter(FloatingMenuFilterSuggestPurchaseTag, 2)
        SignedIn.await { pageList(1).rowTexts().contains("Library autumn challenge") }
        val bar = DataBindingUtil.getBinding<ActiveChallengeBindingBase>(pageList(1).getChildAt(0))!!.progressBar
        // Comparing the pair checks progress and max together, so a bar that looks full because of
        // a wrong max still fails.
        assertEquals(5 to 5, bar.progress to bar.max)
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-large-land")
    fun tabletShowsActiveAndHistorySideBySideWithItsFilter() {
        // The tablet qualifiers lead to ChallengesMainTabletFragment, which shows both lists at
        // once under their own ids, so no pager lookup is needed.
        assertEquals(ChallengesMainTabletFragment::class.java, shown().javaClass)
        val view = shown().view!!
        SignedIn.await { view.findViewById<RecyclerView>(R.id.activeRecycler).adapter!!.itemCount == 1 }
        SignedIn.await { view.findViewById<RecyclerView>(R.id.historyRecycler).adapter!!.itemCount == 2 }
        view.findViewById<View>(R.id.historyFilter).performClick()
        // On the tablet the filter dialog is found under the literal tag "javaClass", not the
        // class name used on the phone.
        chooseInFilter("javaClass", 2)
        // the unfiltered history holds this row too: wait for the filter to leave it alone
        SignedIn.await { view.findViewById<RecyclerView>(R.id.historyRecycler).let { it.adapter!!.itemCount == 1 && it.rowTexts().contains("Library autumn challenge") } }
    }

    @Test
    fun aRowShowsItsChallengeAndRemovingAsksThenTheChallengeIsGone() {
        SignedIn.await { rows(0) == 1 }
        val row = pageList(0).rowTexts()
        // The row's texts serve as the failure message. The end date and the days left vary, so
        // only the prefixes of those two texts are checked.
        assertTrue(row.toString(), row.containsAll(listOf("Read four books", "Created by you")))
        assertTrue(row.toString(), row.any { it.startsWith("Finish 4 titles a month until") } && row.any { it.startsWith("Days left: ") })
        // The remove button is reached through the row's data binding. The idle lets the
        // confirmation dialog appear before confirm presses its positive button.
        DataBindingUtil.getBinding<ActiveChallengeBindingBase>(pageList(0).getChildAt(0))!!.removeView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirm()
        SignedIn.await { rows(0) == 0 }
        // The DataSource is also queried directly, to prove the removal reached the stored active
        // challenges of p1.
        assertTrue(runBlocking { GlobalContext.get().get<DataSource>().getChallengesActive("p1") }.isEmpty())
    }

    /** The new-challenge form, opened from the add button beside the active list. */
    private fun openForm(): View {
        // Waiting for the active row makes sure the list is laid out. The add button is then taken
        // as the second child of the view three parents above the list, so this depends on that
        // nesting.
        SignedIn.await { rows(0) == 1 }
        ((pageList(0).parent.parent.parent as ViewGroup).getChildAt(1)).performClick()
        SignedIn.await { shown() is AddChallengeFragment }
        return shown().view!!
    }

    @Test
    fun aChallengeIsAddedFromTheFormAndAnEmptyNameMarksItsField() {
        val form = openForm()
        // Position 1 of the frequency spinner is the one the last assertion expects as WEEK. The
        // idle lets the selection listener run before the amount is typed.
        form.findViewById<Spinner>(R.id.spinnerFrequency).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<EditText>(R.id.textboxNumerToReadValue).setText("3")
        // The date label opens a dialog fragment tagged "Dialog", and its save button sets the end
        // date. This leaves the empty name as the only field that fails.
        form.findViewById<View>(R.id.dateLabel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.findFragmentByTag("Dialog")!!.view!!.findViewById<View>(R.id.button_save).performClick()
        form.findViewById<View>(R.id.buttonSave).performClick()
        // Saving with no name shows a dialog and swaps the name field's background to the error
        // drawable, which is checked by its resource id.
        SignedIn.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(R.drawable.text_box_rectangle_error,
            shadowOf(form.findViewById<EditText>(R.id.textboxNameChallenge).background).createdFromResId)
        // Once the dialog is dismissed and a name entered, saving returns to
        // ChallengesMainFragment with two active rows.
        ShadowDialog.getLatestDialog().dismiss()
        form.findViewById<EditText>(R.id.textboxNameChallenge).setText("Three weeks")
        form.findViewById<View>(R.id.buttonSave).performClick()
        SignedIn.await { shown() is ChallengesMainFragment && rows(0) == 2 }
        assertTrue(pageList(0).rowTexts().contains("Three weeks"))
        // the weekly frequency picked is the challenge's period
        assertEquals(ChallengeTimeUnit.WEEK, runBlocking { GlobalContext.get().get<DataSource>().getChallengesActive("p1") }.single { it.name == "Three weeks" }.category)
    }

    @Test
    fun aChallengeWithoutAnEndDateMarksTheDateField() {
        // The name and the amount are filled but no date is picked, so saving shows
        // CHALLENGES_CREATION_ERROR and marks the date label with the error drawable.
        val form = openForm()
        form.findViewById<EditText>(R.id.textboxNameChallenge).setText("No end")
        form.findViewById<EditText>(R.id.textboxNumerToReadValue).setText("2")
        form.findViewById<View>(R.id.buttonSave).performClick()
        SignedIn.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.CHALLENGES_CREATION_ERROR),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(R.drawable.text_box_rectangle_error, shadowOf(form.findViewById<View>(R.id.dateLabel).background).createdFromResId)
    }

    private companion object {
        /**
         * On the phone the filter dialog fragment is tagged with the fully qualified class name of
         * FloatingMenuFilterSuggestPurchase.
         */
        val FloatingMenuFilterSuggestPurchaseTag: String = velvitro.reader.suggestPurchase.view.widgets.FloatingMenuFilterSuggestPurchase::class.java.name
    }
}
