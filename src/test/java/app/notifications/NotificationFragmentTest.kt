/*
 * Opens the notifications screen from the More row under Robolectric and checks its list, its
 * detail screen, its menu actions and its select mode against a LibraryServer that SignedIn starts
 * for a patron. open chains more, which starts the server and lands on the More tab, with row,
 * which taps the notification row and waits until the screen shows rows or its empty view. The
 * view helpers find the screen's one RecyclerView and read titles and unread dots from the rows
 * currently laid out. Server state is read back through GetNotificationList,
 * GetCountUnreadNotifications and DataSource from Koin, so each test covers both what is shown and
 * what is stored.
 */
package app.notifications

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.LibraryServer
import testing.SignedIn
import usecases.GetNotificationList
import velvitro.reader.main.view.MainActivity
import wo.GetCountUnreadNotifications
import java.time.Duration

/** The notifications screen as the More row opens it over the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NotificationFragmentTest {
    /**
     * Assigned in more and passed to SignedIn.stop after each test; one test also stops it partway
     * through to cut the network.
     */
    private lateinit var server: LibraryServer
    private lateinit var activity: MainActivity

    private fun more(patron: String = "p1") {
        server = SignedIn.start(patron)
        activity = SignedIn.moreTab()
    }

    private fun open(patron: String = "p1") {
        more(patron)
        row()
    }

    private fun row() {
        activity.findViewById<View>(R.id.nav_notification).performClick()
        // Loading is asynchronous and screen() stays null until the transaction commits, so the
        // wait needs the fragment visible and then either rows laid out or the empty view shown.
        SignedIn.await { screen()?.isVisible == true && (rows().isNotEmpty() || emptyShown()) }
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * The fragment is tagged with its class name and is absent until the notification row has
     * opened it.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentByTag(NotificationFragment::class.java.name)

    /**
     * Only direct children of the root are searched, and single throws unless exactly one of them
     * is a RecyclerView.
     */
    private fun list() = (screen()!!.view as ViewGroup).let { root ->
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<RecyclerView>().single() }

    /**
     * A RecyclerView's children are only the rows laid out now, not every item in its adapter.
     */
    private fun rows() = list().let { list -> (0 until list.childCount).map { list.getChildAt(it) }.filter { list.isShown } }

    private fun titles() = rows().map { it.findViewById<TextView>(R.id.titleText).text.toString() }

    private fun emptyShown() = screen()!!.view!!.findViewById<View>(R.id.viewEmptyNotification).isShown

    /**
     * Takes the first value emitted by GetNotificationList.execute(0, 20) and keeps the ids of its
     * notifications.
     */
    private fun idsOnServer() = runBlocking { GlobalContext.get().get<GetNotificationList>().execute(0, 20).first().map { it.id } }

    /**
     * Counts the entries marked unread in the first value the use case emits.
     */
    private fun unreadOnServer() = runBlocking { GlobalContext.get().get<GetCountUnreadNotifications>().execute().first().count { it.isUnread } }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The options icon opens a dialog list, and exactly one entry must have the given text;
     * clicking it and idling starts that action.
     */
    private fun menuAction(label: String) {
        shadowOf(activity).clickMenuItem(R.id.ic_menu_options)
        val options = dialog().listView
        val index = (0 until options.adapter.count).single { options.adapter.getItem(it).toString() == label }
        shadowOf(options).performItemClick(index)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMoreRowListsThePatronsNotifications() {
        open()
        assertEquals(listOf("Loan due", "Welcome"), titles())
        // Only the first notification is unread, so only its dot is expected to show.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows().map { it.findViewById<View>(R.id.unreadDot).visibility })
    }

    @Test
    fun aPatronWithoutNotificationsSeesTheEmptyState() {
        open("p2")
        // p2 has no notifications, so the wait holds until the empty view is shown and the list is
        // hidden.
        SignedIn.await { emptyShown() && !list().isShown }
        assertEquals("You have no notifications.", screen()!!.view!!.findViewById<TextView>(R.id.emDescription).text.toString())
    }

    @Test
    fun tappingANotificationMarksItReadAndOpensItsDetail() {
        open()
        rows()[0].performClick()
        // The read mark is sent and the row redrawn asynchronously, so the wait needs the server's
        // unread count at 0 and the first row's dot hidden.
        SignedIn.await { unreadOnServer() == 0 && rows()[0].findViewById<View>(R.id.unreadDot).visibility == View.GONE }
        val detail = activity.supportFragmentManager.findFragmentByTag(NotificationInfoFragment::class.java.name)!!
        SignedIn.await { detail.isResumed }
        val texts = listOf(R.id.actionText, R.id.messageText).map { detail.view!!.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Loan due", "The Quiet Map is due in 3 days."), texts)
        // Only the day, 28, is checked within the title text.
        assertTrue(detail.view!!.findViewById<TextView>(R.id.titleText).text.contains("28"))
        assertEquals(activity.getString(R.string.NOTIFICATION_DETAIL_TITLE), activity.supportActionBar!!.title.toString())
        activity.onBackPressed()
        SignedIn.await { !detail.isAdded }
        // After Back the action bar title must return from the detail title to the section name.
        assertEquals(activity.getString(R.string.NOTIFICATION_SECTION_NAME), activity.supportActionBar!!.title.toString())
    }

    @Test
    fun tappingANotificationWithoutNetworkOpensItsDetailWithoutACrash() {
        open()
        // Uncaught exceptions on the test thread are collected instead of ending the test, so any
        // crash from the failed calls is asserted on below.
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, error -> crashes += error }
        try {
            // With the server stopped, every request fails, yet tapping a row must still open the
            // detail.
            server.stop()
            rows()[0].performClick()
            val calls = GlobalContext.get().get<OkHttpClient>().dispatcher()
            // Waits until the detail is resumed and OkHttp has no calls running, so every failure
            // has returned; the 100 ms idle then runs the callbacks those failures posted.
            SignedIn.await { activity.supportFragmentManager.findFragmentByTag(NotificationInfoFragment::class.java.name)?.isResumed == true && calls.runningCallsCount() == 0 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } finally {
            // The previous handler is restored even if a wait throws, so later tests on this
            // thread keep the normal handling.
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // Without the server the read mark never lands, so the first row keeps its unread dot.
        assertEquals(View.VISIBLE, rows()[0].findViewById<View>(R.id.unreadDot).visibility)
    }

    @Test
    fun deletingFromTheDetailGoesBackToTheReloadedList() {
        open()
        rows()[1].performClick()
        SignedIn.await { activity.supportFragmentManager.findFragmentByTag(NotificationInfoFragment::class.java.name)?.isResumed == true }
        // Deletes the second notification from its detail; once confirmed, the detail must close
        // and only n1 must remain on the server.
        shadowOf(activity).clickMenuItem(R.id.action_delete)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedIn.await { activity.supportFragmentManager.findFragmentByTag(NotificationInfoFragment::class.java.name) == null }
        assertEquals(listOf("n1"), idsOnServer())
        SignedIn.await { titles() == listOf("Loan due") }
    }

    @Test
    fun markAllReadLeavesNoneUnread() {
        open()
        menuAction("Mark all as read")
        // The server must report no unread notifications, and every laid-out row must hide its
        // dot.
        SignedIn.await { unreadOnServer() == 0 && rows().all { it.findViewById<View>(R.id.unreadDot).visibility == View.GONE } }
    }

    @Test
    fun deleteAllEmptiesTheList() {
        open()
        menuAction("Delete all")
        // The server must hold no ids, and the screen must show its empty view.
        SignedIn.await { idsOnServer().isEmpty() && emptyShown() }
    }

    @Test
    fun aFailedDeleteShowsTheError() {
        open()
        // Another device deleted them already, so the server deletes none.
        runBlocking { GlobalContext.get().get<DataSource>().deleteNotifications(mutableListOf("n1", "n2")) }
        menuAction("Delete all")
        // dialog() is read again on each check because the latest dialog changes from the menu
        // list to the error dialog.
        SignedIn.await { dialog().isShowing && dialog().findViewById<TextView>(android.R.id.message)?.text == "The notification could not be deleted." }
    }

    @Test
    fun selectModeSelectsAndUnselectsEveryNotification() {
        open()
        // Select mode shows the selectedAll bar; the first tap selects every laid-out row, and the
        // second leaves select mode, hiding the bar and each selection indicator.
        menuAction("Select")
        val bar = screen()!!.view!!.findViewById<View>(R.id.selectedAll)
        assertEquals(View.VISIBLE, bar.visibility)
        bar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rows().all { it.isSelected })
        bar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, bar.visibility)
        assertTrue(rows().map { it.findViewById<View>(R.id.selectionIndicator) }.none { it.isSelected || it.isShown })
    }

    @Test
    fun moreShowsTheUnreadCountUntilTheNotificationIsRead() {
        more()
        // The More badge must show 1 unread before the row is opened.
        SignedIn.await { activity.findViewById<TextView>(R.id.nav_notification_badge).let { it.isShown && it.text == "1" } }
        row()
        rows()[0].performClick()
        SignedIn.await { unreadOnServer() == 0 }
        // The first Back closes the detail and the second closes the list, returning to More,
        // where the badge must hide.
        activity.onBackPressed()
        activity.onBackPressed()
        SignedIn.await { !activity.findViewById<View>(R.id.nav_notification_badge).isShown }
    }
}
