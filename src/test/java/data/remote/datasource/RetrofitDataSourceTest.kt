/*
 * Runs the app's DataSource against a stub library server that each test instance starts, with
 * results read back through the same data source or through preferences. Field order matters: the
 * server starts first, its base URL goes into preferences, and only then is the data source looked
 * up from Koin. Each test drives one server call, or a short chain of them, and checks what the
 * server returns or stores. The server is stopped after every test.
 */
package data.remote.datasource

import com.google.gson.Gson
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesHandler
import response.ConfigurationResponse
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException

@RunWith(RobolectricTestRunner::class)
class RetrofitDataSourceTest {
    // no patron signed in: each test signs in itself
    private val server = LibraryServer.start()
    /**
     * Stores the stub server's address under base_url before any request is made, so every call in
     * the tests goes to this instance's server.
     */
    private val preferences = GlobalContext.get().get<PreferencesHandler>().apply { putString("base_url", server.baseUrl()) }
    private val dataSource = GlobalContext.get().get<DataSource>()

    @After
    fun tearDown() = SignedIn.stop(server)

    @Test
    fun checkoutAppearsInLoansUntilReturned() = runBlocking {
        preferences.setPatronId("p2")
        // Checks out record "101" for the patron set just above, and the returned key is then used
        // to find and return the loan.
        val loan = dataSource.checkoutLoan("101", null, "CATALOG")
        // The patron's loans must be exactly this one loan, so any other loan p2 holds on the
        // server would make this fail.
        assertEquals(listOf(loan.key), dataSource.getLoansRecords("p2").map { it.id })
        // Returning takes the record id as an Int, while checkout took it as a String.
        dataSource.returnCheckoutLoan(101, loan.key)
        assertTrue(dataSource.getLoansRecords("p2").isEmpty())
    }

    @Test
    fun recordInfoSendsIssueDateOnlyWhenNotEmpty() = runBlocking {
        // An empty issue date comes back as a null issueDate, while a non-empty one is echoed
        // unchanged.
        assertNull(dataSource.getRecordInfo("104", "").issueDate)
        assertEquals("2026-02-01", dataSource.getRecordInfo("104", "2026-02-01").issueDate)
    }

    @Test
    fun mediaInfoListsTheRecordsPartsOfTheType() = runBlocking {
        val tracks = dataSource.getRecordMediaInfo("102", "audio", "p1")
        assertEquals(listOf("media/102/1.mp3", "media/102/2.mp3"), tracks.map { it.url })
    }

    @Test
    fun bookClubUrlWithoutBodyIsEmpty() = runBlocking {
        val clubs = dataSource.getBookClubCarousel("p1").clubs
        // Both URLs come from the carousel, so the test depends on the server's club order: the
        // first has a body, the second does not.
        assertEquals("https://clubs.example.org/thursday", dataSource.getBookClubUrl(clubs[0].url, "Bearer t"))
        assertEquals("", dataSource.getBookClubUrl(clubs[1].url, "Bearer t"))
    }

    @Test
    fun sendInvitationsThrowsUnlessEachEmailHasAResult() = runBlocking {
        // Signs in p1 first, since sending invitations runs as the signed-in patron.
        dataSource.loginOtk("p1", "1234", null)
        assertEquals(1, dataSource.sendInvitations(mutableListOf("new@example.org")).size)
        try {
            // With two addresses and only one valid, the call throws and the exception splits the
            // result by email: the bad address under errors, the sent one under sentInvitations.
            dataSource.sendInvitations(mutableListOf("other@example.org", "not-an-email"))
            fail()
        } catch (e: SendInvitationException) {
            assertEquals(listOf("not-an-email"), e.errors.map { it.email })
            assertEquals(listOf("other@example.org"), e.sentInvitations.map { it.email })
        }
    }

    @Test
    fun externalLoginSendsRefreshTokenOrRedirectQuery() = runBlocking {
        val login = dataSource.loginOtk("p1", "1234", "lib1")
        // The whole login response is saved as JSON under refreshToken, which the OAUTH2 login
        // then sends.
        preferences.putString("refreshToken", Gson().toJson(login))
        assertTrue(dataSource.postExternalLogin("OAUTH2", "", "lib1").accessToken.isNotEmpty())
        // CAS login gets a redirect URL whose query carries the ticket, instead of the stored
        // refresh token.
        val sso = dataSource.postExternalLogin("CAS", "https://app.example.org/sso?user=ana&ticket=T1", "lib1")
        assertTrue(sso.accessToken.isNotEmpty())
    }

    @Test
    fun configurationIsSavedToPreferences() = runBlocking {
        assertEquals("Central Library", dataSource.getConfiguration(null, "").libraryName)
        // getConfiguration also writes its response to preferences as JSON under "configuration",
        // which is parsed back here.
        val saved = Gson().fromJson(preferences.getString("configuration"), ConfigurationResponse::class.java)
        assertEquals("central.example.org", saved.host)
    }
}
