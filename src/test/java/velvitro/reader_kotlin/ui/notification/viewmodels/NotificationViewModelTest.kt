/*
 * Checks that the notification list pages in more items as it is scrolled. It also checks that a
 * delete the server refuses ends in Content with success false. Each view model is built from Koin
 * against a server signed in as p1.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.SignedIn
import velvitro.reader_kotlin.ui.notification.domain.UiNotification

@RunWith(RobolectricTestRunner::class)
class NotificationViewModelTest {
    private val server = SignedIn.start()
    private val koin = GlobalContext.get()

    @After
    fun tearDown() = SignedIn.stop(server)

    // As ViewModelModule builds them: the UI dispatcher and the use cases from Koin.
    private fun listViewModel() = NotificationViewModel(koin.get(), koin.get(), koin.get(), koin.get())

    /**
     * The adapter returns general items; every item in these tests is a UiNotification.
     */
    private fun NotificationViewModel.items() = adapter.getItems().map { it as UiNotification }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val viewModel = listViewModel()
        // Loads from offset 0 with room for a single item, so one more page is needed to reach n2.
        viewModel.loadData(0, 1)
        SignedIn.await { viewModel.items().size == 1 }
        // What the list calls when scrolled to its last loaded item.
        viewModel.adapter.onItemMoved(2, 1)
        SignedIn.await { viewModel.items().size == 2 }
        assertEquals(listOf("n1", "n2"), viewModel.items().map { it.id })
    }

    @Test
    fun aDeleteFromTheDetailThatTheServerRefusesFails() {
        // The detail view model is built on its own, with no list behind it.
        val detail = NotificationInfoViewModel(koin.get(), koin.get())
        detail.notifyDeleteNotification("token", "n9")
        SignedIn.await { detail.viewState.value is NotificationInfoViewModel.ViewState.Content }
        // The refusal arrives as Content with success false, not as a separate error state.
        assertFalse((detail.viewState.value as NotificationInfoViewModel.ViewState.Content).success)
    }
}
