package velvitro.reader_kotlin.ui.notification.viewmodels

import android.view.View
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import preferences.PreferencesHandler
import stubserver.LibraryServer
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.ViewState
import wo.GetCountUnreadNotifications

@RunWith(RobolectricTestRunner::class)
class NotificationViewModelTest {
    private lateinit var server: LibraryServer
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin.get<PreferencesHandler>().apply {
            putString("base_url", server.baseUrl())
            setPatronId("p1")
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    // As ViewModelModule builds them: the UI dispatcher and the use cases from Koin.
    private fun listViewModel() = NotificationViewModel(koin.get(), koin.get(), koin.get(), koin.get())

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun NotificationViewModel.items() = adapter.getItems().map { it as UiNotification }

    private fun NotificationViewModel.loaded(): List<UiNotification> {
        loadData()
        await { (viewState.value.peekContent() as? ViewState.Content)?.success == true }
        return items()
    }

    private fun unreadOnServer() = runBlocking {
        koin.get<GetCountUnreadNotifications>().execute().first().count { it.isUnread }
    }

    @Test
    fun listsThePatronsNotificationsOrTheEmptyState() {
        val viewModel = listViewModel()
        assertEquals(listOf("n1" to true, "n2" to false), viewModel.loaded().map { it.id to it.isUnread })
        assertFalse((viewModel.viewState.value.peekContent() as ViewState.Content).emptyData)

        koin.get<PreferencesHandler>().setPatronId("p2")
        val empty = listViewModel()
        assertTrue(empty.loaded().isEmpty())
        assertTrue((empty.viewState.value.peekContent() as ViewState.Content).emptyData)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val viewModel = listViewModel()
        viewModel.loadData(0, 1)
        await { viewModel.items().size == 1 }
        // What the list calls when scrolled to its last loaded item.
        viewModel.adapter.onItemMoved(2, 1)
        await { viewModel.items().size == 2 }
        assertEquals(listOf("n1", "n2"), viewModel.items().map { it.id })
    }

    @Test
    fun tappingANotificationMarksItReadOnTheServerAndOpensIt() {
        val viewModel = listViewModel()
        val first = viewModel.loaded()[0]
        viewModel.adapter.onViewClick(View(RuntimeEnvironment.getApplication()).apply { tag = first })
        assertEquals(first, (viewModel.viewState.value.peekContent() as ViewState.Navigation).uiNotification)
        await { !first.isUnread }
        assertEquals(0, unreadOnServer())
        assertFalse(listViewModel().loaded()[0].isUnread)
    }

    @Test
    fun deletedFromTheDetailIsGoneOnReloadAndASecondDeleteFails() {
        val detail = NotificationInfoViewModel(koin.get(), koin.get())
        detail.notifyDeleteNotification("token", "n1")
        await { detail.viewState.value is NotificationInfoViewModel.ViewState.Content }
        assertTrue((detail.viewState.value as NotificationInfoViewModel.ViewState.Content).success)
        assertEquals(listOf("n2"), listViewModel().loaded().map { it.id })

        detail.initUiState()
        detail.notifyDeleteNotification("token", "n1")
        await { detail.viewState.value is NotificationInfoViewModel.ViewState.Content }
        assertFalse((detail.viewState.value as NotificationInfoViewModel.ViewState.Content).success)
    }

    @Test
    fun markAllReadLeavesNoneUnread() {
        val viewModel = listViewModel()
        viewModel.loaded()
        viewModel.markedAllRead()
        await { viewModel.items().none { it.isUnread } }
        assertEquals(0, unreadOnServer())
    }

    @Test
    fun deleteAllEmptiesTheListAndAFailedDeleteShowsTheError() {
        val viewModel = listViewModel()
        viewModel.notifyDeleteNotifications(viewModel.loaded())
        await { viewModel.items().isEmpty() && (viewModel.viewState.value.peekContent() as? ViewState.Content)?.emptyData == true }
        assertTrue(listViewModel().loaded().isEmpty())

        viewModel.notifyDeleteNotifications(listOf(UiNotification("n1", "", "", "2026-01-28", false)))
        await { viewModel.showError.value != null }
        assertEquals(ViewState.Idle, viewModel.viewState.value.peekContent())
    }

    @Test
    fun selectAllSelectsEveryNotificationAndUnselectAllClearsThem() {
        val viewModel = listViewModel()
        viewModel.loaded()
        viewModel.adapter.selectAll(true)
        assertTrue(viewModel.adapter.isSelectionMode && viewModel.items().all { it.isSelected })
        viewModel.adapter.selectAll(false)
        assertFalse(viewModel.adapter.isSelectionMode || viewModel.items().any { it.isSelected })
    }

    @Test
    fun unreadCountForTheMoreMenu() {
        assertEquals(1, unreadOnServer())
    }
}
