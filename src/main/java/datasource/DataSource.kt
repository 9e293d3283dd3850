/*
 * Declares the app's requests to the library server as suspend functions, so callers must run them
 * inside a coroutine. CustomBottomListsDialog does this in lifecycleScope, with the instance
 * injected through Koin. Most calls take the patron's id as a String and return domain models.
 * Paged reads take a size and an offset, but not always in the same order.
 */
package datasource

import author.Author
import cm.RecordData
import gm.PhysicalCatalog
import gm.Ratings
import gm.Review
import bookclub.BookClubCarousel
import carousel.Carrousel
import catalog.BuCatalog
import challenge.ChallengeRecord
import challenge.ChallengeTimeUnit
import if_.ChallengeType
import configuration.AbsConfiguration
import device.Device
import favorites.BuRecord
import favorites.Favorites
import gamification.Badge
import gamification.PointsDetail
import gamification.Ranking
import invitation.InvitationResponse
import model.BuLoan
import model.History
import model.Hold
import model.Notification
import model.PatronInfo
import model.PurchaseSuggestion
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import onboarding.OnboardingAnswer
import profile.UserPicture
import record.Annotation
import record.ExternalLink
import record.FindAwayData
import record.Lastuse
import loans.Loan
import record.Record
import record.RecordFormatInfo
import record.RecordInfo
import rss.RssItem
import statistics.ItemStatistics
import userlist.BuList
import userlist.PublicUserLists
import userlist.UserListResult

/** Everything the app asks of the library's server. */
interface DataSource {
    /**
     * These four calls share one signature and differ only by media kind: audio, video, SCORM and
     * ebook.
     */
    suspend fun getAudioStatistics(recordId: String): ItemStatistics

    suspend fun getVideoStatistics(recordId: String): ItemStatistics

    suspend fun getScormStatistics(recordId: String): ItemStatistics

    suspend fun getEbookStatistics(recordId: String): ItemStatistics

    suspend fun getRecord(recordId: String): Record

    /**
     * issueDate is nullable, so callers may pass null for it.
     */
    suspend fun getRecordInfo(recordId: String, issueDate: String?): RecordInfo

    suspend fun getLoansRecords(patronId: String): List<Loan>

    /**
     * recordIds is a single String here, unlike getLastUse, which takes a MutableList of ids.
     */
    suspend fun getAnnotationsFromBookId(bookId: String, patronId: String,
                                         recordIds: String): List<Annotation>

    suspend fun addAnnotation(annotation: Annotation, patronId: String, library: String)

    suspend fun deleteAnnotation(annotation: Annotation)

    suspend fun postSkipResponse(patronId: String)

    suspend fun getBookClubCarousel(patronId: String): BookClubCarousel

    suspend fun notifyValidateCode(email: String)

    suspend fun getRecordMediaInfo(recordId: String, recordFormatInfoType: String,
                                   patronId: String): List<RecordFormatInfo>

    suspend fun getPatronsInfo(patronId: String): PatronInfo

    suspend fun getBookClubUrl(url: String, bearer: String): String

    /**
     * Paged by size and then offset. CustomBottomListsDialog asks for size 100 at offset 0, so it
     * only ever shows and checks the first 100 lists.
     */
    suspend fun getUserLists(patronId: String, size: Int, offset: Int): List<BuList>

    suspend fun getFavorites(patronId: String, size: Int, offset: Int): Favorites

    suspend fun deleteFavorite(patronId: String, recordId: String): List<BuRecord>

    /**
     * List ids are Int throughout, while patron ids are String.
     */
    suspend fun getList(listId: Int): BuList

    suspend fun deleteUserList(patronId: String, listId: Int): BuList

    /**
     * Sends every editable field of the list in one call: name, description, cover index and
     * privacy.
     */
    suspend fun putUserList(patronId: String, listId: Int, listName: String, listDescription: String,
                            selectCoverIndex: Int, privateList: Boolean): BuList

    /**
     * coverIndex is a list of Strings here, while putUserList takes a single Int.
     */
    suspend fun getPublicList(listId: Int, size: Int, coverIndex: List<String>): PublicUserLists

    suspend fun getFollowedUserLists(patronId: String, size: Int, offset: Int): List<BuList>

    suspend fun postFollowUserList(patronId: String, key: Int): BuList

    /**
     * Unlike putUserList, this takes no cover index. It returns the created BuList.
     */
    suspend fun postUserList(patronId: String, listName: String, listDescription: String,
                             isPrivate: Boolean): BuList

    /**
     * recordId is a String here but an Int in deleteRecordFromList. CustomBottomListsDialog
     * converts it with toInt(), so an id like "b12" throws NumberFormatException, and its request
     * wrapper turns that into the generic error toast.
     */
    suspend fun postRecordToList(patronId: String, listId: Int, recordId: String): UserListResult

    suspend fun deleteRecordFromList(patronId: String, listId: Int, recordId: Int): UserListResult

    /**
     * Takes offset before size, the reverse of getUserLists, and takes no patron id. Swapping the
     * two arguments asks for a different page without any error.
     */
    suspend fun getUserHistoryList(offset: Int, size: Int): MutableList<History>

    /**
     * query, suggester and appliedFacets may be null. positionFacet and similars are plain
     * switches.
     */
    suspend fun getSearchByFilter(offset: Int, size: Int, query: String?, suggester: String?,
                                  positionFacet: Boolean, similars: Boolean,
                                  appliedFacets: String?): BuCatalog

    suspend fun getClientLibraries(egeoTag: String): List<ClientLibrary>

    suspend fun getCarrousel(layout: String, libraryId: String?): List<Carrousel>

    suspend fun updateTermsAccepted(termsAccepted: Boolean, patronId: String)

    suspend fun getBadges(patronId: String): List<Badge>

    /**
     * Each key maps to a Ranking that may be null, so every entry must be checked before use.
     */
    suspend fun getRanking(patronId: String): HashMap<String, Ranking?>

    suspend fun getScoreDetails(patronId: String, pointsDetailType: String): List<PointsDetail>

    suspend fun updateAutoAcceptHolds(autoAcceptHolds: Boolean)

    suspend fun updateLocale(locale: String)

    suspend fun updateShowRecommendations(showRecommendations: Boolean)

    /** Saves the patron's name and e-mail and, when given, their tutors' e-mails. */
    suspend fun updatePatronData(patronId: String, name: String, email: String, tutors: List<String>?)

    /**
     * offset is a String here, unlike the Int offsets of the paged reads.
     */
    suspend fun checkoutLoan(mediaType: String, issueDate: String?, offset: String): BuLoan

    /**
     * accessToken may be null. The loan id is a String and resourceId an Int.
     */
    suspend fun renewLoan(accessToken: String?, id: String, resourceId: Int): Loan

    suspend fun returnCheckoutLoan(resourceId: Int, id: String): BuLoan

    suspend fun checkoutLoanRss(mediaType: String, source: String, issueDate: String?, offset: String): BuLoan

    /**
     * daysRemaining is a Long and size an Int. category takes a ChallengeTimeUnit, the same enum
     * that Challenge carries as its time unit.
     */
    suspend fun addChallenge(patronId: String, name: String, category: ChallengeTimeUnit, daysRemaining: Long,
                             size: Int, challengeType: ChallengeType): ChallengeRecord

    /**
     * Takes no patron id, whereas getChallengesActive below takes one. Both return ChallengeRecord
     * lists.
     */
    suspend fun getActiveChallenges(): List<ChallengeRecord>

    suspend fun getChallengesActive(patronId: String): List<ChallengeRecord>

    /**
     * filter may be null. Paging here is by page number and size, not by offset.
     */
    suspend fun getChallengesHistory(patronId: String, filter: String?, page: Int,
                                     size: Int): List<ChallengeRecord>

    suspend fun deleteChallenge(patronId: String, challengeId: Int): Boolean

    suspend fun requestHold(patronId: String, issueDate: String?, mediaType: String): Hold

    suspend fun cancelHolds(patronId: String): Hold

    /**
     * Both size and offset may be passed as null.
     */
    suspend fun getHolds(size: Int?, offset: Int?): List<Hold>

    suspend fun getFindAwaySession(holdDrm: String): String?

    suspend fun getFindAwayDataInfo(patronId: String): FindAwayData?

    suspend fun getLastUse(param: String, size: String, recordIds: MutableList<String>): List<Lastuse>

    /**
     * responseIds is a single String, while getLastUse takes its ids as a list.
     */
    suspend fun getLastListening(responseIds: String, patronId: String): Lastuse

    suspend fun sendInvitations(emails: MutableList<String>): MutableList<InvitationResponse>

    suspend fun getFollowedAuthors(patronId: String): MutableList<Author>

    suspend fun getInvitations(): List<InvitationResponse>

    suspend fun forwardInvitation(id: Int): Boolean

    suspend fun sendRecoverPassword(email: String)

    suspend fun getHtmlFiles(url: String): String

    suspend fun postUnFollowUserList(patronId: String, key: Int): BuList

    suspend fun getUserPicture(patronId: String): UserPicture?

    suspend fun putDeleteAccount(patronId: String): LoginOtk

    suspend fun updatePatronPassword(newPassword: String, oldPassword: String, patronId: String,
                                     sessionId: String)

    /**
     * Paged by size and then offset, the same order as getUserLists.
     */
    suspend fun getNotifications(size: Int, offset: Int): MutableList<Notification>

    suspend fun getNotificationsUnread(): MutableList<Notification>

    /**
     * Both this and postNotificationRead take a list of notification ids and report only a
     * Boolean.
     */
    suspend fun deleteNotifications(notificationIds: MutableList<String>): Boolean

    suspend fun postNotificationRead(notificationIds: MutableList<String>): Boolean

    suspend fun unFollowAllAuthors(patronId: String): MutableList<Author>

    suspend fun unFollowAuthor(patronId: String, contributorsId: MutableList<String>): MutableList<Author>

    suspend fun getDevices(platform: String, patronId: String): List<Device>

    suspend fun deleteActiveDevice(device: Device): Device

    suspend fun sendOnboardingResponse(patronId: String,
                                       onboardingResponse: MutableList<OnboardingAnswer>): MutableList<OnboardingAnswer>

    suspend fun getOnboardingResponse(patronId: String): MutableList<OnboardingAnswer>

    suspend fun postExternalLogin(client: String, redirectUriStr: String, uid: String): LoginOtk

    /**
     * library may be null. The result is the same LoginOtk type that postExternalLogin returns.
     */
    suspend fun loginOtk(patronId: String, pin: String, library: String?): LoginOtk

    /**
     * host may be null, but patronId is always required.
     */
    suspend fun getConfiguration(host: String?, patronId: String): AbsConfiguration

    suspend fun getRssItems(patronId: String, catalogId: Int, categoryId: Int): MutableList<RssItem>

    suspend fun postExternalLink(externalLink: ExternalLink): Boolean

    suspend fun deletePurchaseSuggestion(patronId: String, resourceId: Int): PurchaseSuggestion

    suspend fun getPurchaseSuggestions(patronId: String): MutableList<PurchaseSuggestion>

    suspend fun deleteAllFavorites(patronId:String): MutableList<BuRecord>

    suspend fun getRecordData(recordId: String): RecordData

    suspend fun getRatings(recordId: String): Ratings

    suspend fun getReviews(recordId: String): List<Review>

    /**
     * rating is a Float, so it can hold fractional values.
     */
    suspend fun addReview(recordId: String, patronId: String, rating: Float, text: String): Review

    suspend fun getPhysicalCatalog(recordId: String): PhysicalCatalog

    suspend fun reportIssue(recordId: String, patronId: String, text: String): Boolean

    /**
     * Returns a List<BuRecord>, the same type deleteFavorite returns.
     */
    suspend fun addFavorite(patronId: String, recordId: String): List<BuRecord>

    suspend fun followAuthor(patronId: String, author: Author): MutableList<Author>
}
