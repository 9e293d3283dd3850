/*
 * Implements the app's DataSource contract on top of the Retrofit services that RetrofitDb hands
 * out. Each method makes one remote call and converts the network response into domain models
 * through mapper extension functions such as asApiEntities, asBusinessEntities, asAbsEntity and
 * toItemStatistic. PreferencesHandler is the only shared state. Several methods read the stored
 * patron id or refresh token from it to fill request parameters or to pick an endpoint that takes
 * a token, and getCarrousel and getConfiguration write responses back into it. Request bodies are
 * built just before each call as HashMaps or Gson JsonObjects. Most failures from the services
 * pass through unchanged; deleteChallenge, sendRecoverPassword and sendInvitations check the
 * outcome themselves and throw their own exceptions.
 */
package data.remote.datasource

import android.net.Uri
import author.Author
import cm.RecordData
import gm.PhysicalCatalog
import gm.Ratings
import gm.Review
import response.ContributorResponse
import bookclub.BookClubCarousel
import carousel.Carrousel
import carouselmapper.asApiEntities
import catalog.BuCatalog
import challenge.ChallengeRecord
import challenge.ChallengeTimeUnit
import if_.ChallengeType
import challengeapi.AddChallengeRequest
import challengemapper.asBusinessEntities
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import configuration.AbsConfiguration
import datasource.DataSource
import device.Device
import favorites.BuRecord
import favorites.Favorites
import findaway.FindAwaySessionRequest
import gamification.Badge
import gamification.PointsDetail
import gamification.Ranking
import invitation.InvitationResponse
import invitationmapper.asApiEntities
import loginmapper.asAbsEntity
import loginmapper.asApiEntities
import mapper.asAbsContributor
import mapper.asAbsEntity
import mapper.asAbsNotification
import mapper.asAbsOnboardingEntity
import mapper.asApi
import mapper.asApiEntities
import mapper.asBusinessEntities
import mapper.asControlValueRequest
import model.BuLoan
import model.History
import model.Hold
import model.Notification
import model.PatronInfo
import model.PurchaseSuggestion
import network.RetrofitDb
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import onboarding.OnboardingAnswer
import preferences.PreferencesHandler
import profile.UserPicture
import rankingmapper.asApiEntities
import record.Annotation
import record.ExternalLink
import record.FindAwayData
import record.Lastuse
import loans.Loan
import record.Record
import record.RecordFormatInfo
import record.RecordInfo
import request.ActivationNoLoginRequest
import rss.RssItem
import statistics.ItemStatistics
import statistics.ResourceType
import statisticsmapper.toItemStatistic
import userlist.BuList
import userlist.PublicUserLists
import userlist.UserListResult
import utils.ColorUtils

/**
 * Holds only the service provider and the preferences store. No method keeps results between
 * calls, so two calls always go to the network twice.
 */
class RetrofitDataSource(private val retrofitDb: RetrofitDb,
                         private val handlePreferences: PreferencesHandler) : DataSource {

    override suspend fun getAudioStatistics(recordId: String): ItemStatistics {
        // The audio, video and SCORM variants each pass an explicit ResourceType to
        // toItemStatistic to tag the result. The ebook variant below uses the converter's
        // no-argument form instead.
        return retrofitDb.getStatisticsService().getStatisticsAudio(recordId).toItemStatistic(
            ResourceType.AUDIO)

    }

    override suspend fun getVideoStatistics(recordId: String): ItemStatistics {
        return retrofitDb.getStatisticsService().getStatisticsVideo(recordId).toItemStatistic(
            ResourceType.VIDEO)
    }

    override suspend fun getScormStatistics(recordId: String): ItemStatistics {
        return retrofitDb.getStatisticsService().getStatisticsScorm(recordId).toItemStatistic(
            ResourceType.SCORM)
    }

    override suspend fun getEbookStatistics(recordId: String): ItemStatistics {
        return retrofitDb.getStatisticsService().getStatisticsEbook(recordId)
            .toItemStatistic()
    }

    override suspend fun getRecord(recordId: String): Record {
        return retrofitDb.getMyVelvitroService().getRecordBook(recordId)
            .asApiEntities()
    }

    override suspend fun getRecordInfo(recordId: String, issueDate: String?): RecordInfo {
        val params = HashMap<String, String>()
        // issueDate becomes a query parameter only when it has content, so null or "" sends an
        // empty map. The recordId is passed to the mapper as well as to the request.
        if (!issueDate.isNullOrEmpty()) {
            params["issueDate"] = issueDate
        }
        return retrofitDb.getMyVelvitroService().getRecordInfo(recordId, params).asApiEntities(recordId)
    }

    override suspend fun getLoansRecords(patronId: String): List<Loan> {

        // mapTo(arrayListOf()) copies each converted element into a new ArrayList, so callers
        // receive a mutable list even though the declared type is List.
        return retrofitDb.getMyVelvitroService().getLoansRecord(patronId).mapTo(arrayListOf()) {
            it.asApiEntities()
        }
    }


    override suspend fun getAnnotationsFromBookId(bookId: String, patronId: String, recordIds: String): List<Annotation> {

        return retrofitDb.getLastUseService().getAnnotationsFromBookId(bookId, patronId, recordIds).mapTo(
                mutableListOf()) { it.asApiEntities() }
    }

    override suspend fun addAnnotation(annotation: Annotation, patronId: String, library: String) {
        retrofitDb.getLastUseService().postAnnotation(annotation.asApi(patronId, library))
    }

    override suspend fun deleteAnnotation(annotation: Annotation) {
        retrofitDb.getLastUseService().deleteAnnotation(annotation.annotationId)
    }

    override suspend fun postSkipResponse(patronId: String) {
        retrofitDb.getOnboardingService().postSkipResponse(patronId)
    }

    override suspend fun getBookClubCarousel(patronId: String): BookClubCarousel {
        return retrofitDb.getBookClubService().getBookClubCarousel(patronId)
    }

    override suspend fun notifyValidateCode(email: String) {
        retrofitDb.getMyVelvitroService().notifyValidateCode(email)
    }

    override suspend fun getRecordMediaInfo(recordId: String, recordFormatInfoType: String, patronId: String): List<RecordFormatInfo> {
        // Null entries in the server array are dropped before mapping, so the result can be
        // shorter than the response. For example, three entries with one null give two
        // RecordFormatInfo. recordId and patronId are handed to every mapped entry.
        return retrofitDb.getMyVelvitroService().getRecordMediaInfo(recordId,
                recordFormatInfoType, patronId).filterNotNull().map {
            it.asApiEntities(recordId, patronId)
        }
    }

    override suspend fun getPatronsInfo(patronId: String): PatronInfo {
        return retrofitDb.getPatronsService().getPatronsInfo(patronId).asApiEntities()
    }

    override suspend fun getBookClubUrl(url: String, bearer: String): String {
        // Returns the raw body as text. Retrofit leaves body() null for non-2xx responses, so
        // those give "" instead of an exception.
        return retrofitDb.getBookClubService().getBookClubUrl(url, bearer).body()?.string() ?: ""
    }

    override suspend fun getUserLists(patronId: String, size: Int, offset: Int): List<BuList> {
        return retrofitDb.getUserListService().getUserLists(patronId, size, offset).mapTo(arrayListOf()) {
            it.asApiEntities()
        }
    }

    override suspend fun getFavorites(patronId: String, size: Int, offset: Int): Favorites {
        return retrofitDb.getMyVelvitroService().getFavorites(patronId, size, offset)
            .asBusinessEntities()
    }

    override suspend fun deleteFavorite(patronId: String, recordId: String): List<BuRecord> {
        // The server answers a single deletion with a list of records, which is mapped element by
        // element and returned as the caller's view of the remaining favorites.
        return retrofitDb.getMyVelvitroService().deleteFavoriteRecord(patronId, recordId).map {
            it.asBusinessEntities()
        }
    }

    override suspend fun getList(listId: Int): BuList {
        return retrofitDb.getUserListService().getList(listId).asApiEntities()
    }

    override suspend fun deleteUserList(patronId: String,
                                        listId: Int): BuList {
        return retrofitDb.getUserListService().deleteUserList(patronId,
                listId).asApiEntities()
    }

    override suspend fun putUserList(patronId: String, listId: Int,
                                     listName: String, listDescription: String,
                                     selectCoverIndex: Int,
                                     privateList: Boolean): BuList {
        // The map is typed Any, so the boolean privacy flag and the integer cover index are not
        // turned into strings here. Note that the method parameter selectCoverIndex travels under
        // the key "selectedCoverIdx".
        val params = hashMapOf<String, Any>()
        params["listName"] = listName
        params["listDescription"] = listDescription
        params["privateList"] = privateList
        params["selectedCoverIdx"] = selectCoverIndex


        return retrofitDb.getUserListService().putUserList(patronId, listId,
                params).asApiEntities()
    }

    override suspend fun getPublicList(listId: Int, size: Int,
                                       coverIndex: List<String>): PublicUserLists {
        // Cover indices go to the service as a Gson JsonArray, not as a joined string. For
        // example, listOf("2","5") becomes a JSON array of two strings.
        val coverIdxJSON = Gson().toJsonTree(coverIndex) as JsonArray
        return retrofitDb.getUserListService().getPublicList(listId,
                size, coverIdxJSON).asApiEntities()
    }

    override suspend fun getFollowedUserLists(patronId: String, size: Int, offset: Int): List<BuList> {
        // Each element of the response wraps its list in listData. Only that inner list is mapped,
        // and the other fields of the wrapper are not used.
        return retrofitDb.getFollowUserListService().getFollowedUserList(patronId,
                size, offset).userList.mapTo(arrayListOf()) {
            it.listData.asApiEntities()
        }
    }

    override suspend fun postFollowUserList(patronId: String, key: Int): BuList {
        // Follow and unfollow both return the wrapper of the affected list, and only its listData
        // is converted.
        return retrofitDb.getFollowUserListService().postFollowUserList(patronId, key).listData.asApiEntities()
    }


    override suspend fun postUserList(patronId: String,
                                      listName: String,
                                      listDescription: String,
                                      isPrivate: Boolean): BuList {
        // Uses the same body keys as putUserList, but a new list always starts with
        // selectedCoverIdx 0 regardless of what the caller wants.
        val params = hashMapOf<String, Any>()
        params["listName"] = listName
        params["listDescription"] = listDescription
        params["privateList"] = isPrivate
        params["selectedCoverIdx"] = 0
        return retrofitDb.getUserListService().postUserList(patronId, params).asApiEntities()
    }

    override suspend fun postRecordToList(patronId: String, listId: Int,
                                          recordId: String): UserListResult {
        val params = hashMapOf<String, String>()
        // The record goes in the body under "resourceId" as a String. deleteRecordFromList below
        // instead takes an Int id and passes it straight to the service.
        params["resourceId"] = recordId

        return retrofitDb.getUserListService().postRecordToList(patronId, listId,
                params).asApiEntities()
    }

    override suspend fun deleteRecordFromList(patronId: String, listId: Int,
                                              recordId: Int): UserListResult {
        val userList = retrofitDb.getUserListService().deleteRecordFromList(patronId, listId,
                recordId).asApiEntities()
        return userList
    }

    override suspend fun getUserHistoryList(offset: Int, size: Int): MutableList<History> {
        // The offset comes before size here, the reverse of the user-list methods, and both are
        // forwarded unchanged.
        val history = retrofitDb.getHistoryService().getUserHistoryList(offset, size)
        return history.asApiEntities()
    }

    override suspend fun getSearchByFilter(offset: Int,
                                           size: Int,
                                           query: String?,
                                           suggester: String?,
                                           positionFacet: Boolean,
                                           similars: Boolean,
                                           appliedFacets: String?): BuCatalog {

        // All seven filter arguments are forwarded in the same order, with nullable ones passed as
        // they are. Turning the result into BuCatalog is left to the mapper.
        val catalog = retrofitDb.getMyVelvitroService().getSearchByFilter(offset, size, query,
                suggester, positionFacet, similars, appliedFacets)
        return catalog.asBusinessEntities()
    }

    override suspend fun getClientLibraries(egeoTag: String): List<ClientLibrary> {
        // egeoTag is the only filter. Every returned library is mapped into a fresh ArrayList.
        return retrofitDb.getPartnerLibraryService().getClientLibrariesFilter(
            egeoTag).mapTo(arrayListOf()) { it.asApiEntities() }
    }


    override suspend fun getCarrousel(layout: String, libraryId: String?): List<Carrousel> {
        val list = retrofitDb.getMyVelvitroService().getCarrousel(layout, libraryId)
        // Keep the raw response cached as JSON
        handlePreferences.putString("CatalogResponse", Gson().toJson(list))
        // Storing happens before mapping. If a mapper throws, the preferences still hold the newly
        // fetched JSON, and each call overwrites the previous stored copy.
        return list.map { it.asApiEntities() }
    }

    override suspend fun updateTermsAccepted(termsAccepted: Boolean, patronId: String) {
        // termsAccepted is added as a JSON boolean. Only this one property is posted, so other
        // patron fields are not sent.
        val params = JsonObject()
        params.addProperty("termsAccepted", termsAccepted)

        retrofitDb.getPatronsService().postPatronsInfo(patronId, params)
    }

    override suspend fun getBadges(patronId: String): List<Badge> {
        return retrofitDb.getMyVelvitroService().getBadges(patronId).map { it.asApiEntities() }
    }

    override suspend fun getRanking(patronId: String): HashMap<String, Ranking?> {
        val rankingSummary = retrofitDb.getMyVelvitroService().getRanking(patronId)
        return rankingSummary.run {
            // The four scopes are stored under fixed names. A scope that is null in the response
            // is kept as a null value, not left out, so the map always has exactly four keys.
            // currentPatron from the same summary is passed to every mapper.
            hashMapOf("platformAllTime" to platformAllTime?.asApiEntities(currentPatron),
                "platformMonth" to platformMonth?.asApiEntities(currentPatron),
                "centerAllTime" to centerAllTime?.asApiEntities(currentPatron),
                "centerMonth" to centerMonth?.asApiEntities(currentPatron))
        }
    }

    override suspend fun getScoreDetails(patronId: String, pointsDetailType: String): List<PointsDetail> {
        return retrofitDb.getMyVelvitroService().getScoreDetail(patronId, pointsDetailType).asApiEntities()
    }

    override suspend fun updateAutoAcceptHolds(autoAcceptHolds: Boolean) {
        val params = JsonObject().apply {
            // The flag is sent as text, so true becomes "true". termsAccepted and
            // showRecommendations are sent as JSON booleans instead. The patron id is read from
            // preferences, not passed in, and a dedicated endpoint is used.
            addProperty("autoAcceptHolds", autoAcceptHolds.toString())
        }
        retrofitDb.getPatronsService().postPatronsAutoAcceptHold(
            handlePreferences.getPatronId(), params)
    }

    override suspend fun updateLocale(locale: String) {
        // The locale string is posted alone to the general patron-info endpoint, for the patron
        // stored in preferences.
        val params = JsonObject().apply {
            addProperty("locale", locale)
        }
        retrofitDb.getPatronsService().postPatronsInfo(
            handlePreferences.getPatronId(), params)
    }


    override suspend fun updateShowRecommendations(showRecommendations: Boolean) {
        val params = JsonObject().apply {
            // Sent as a JSON boolean through the same general endpoint as locale and terms.
            addProperty("showRecommendations", showRecommendations)
        }
        retrofitDb.getPatronsService().postPatronsInfo(
            handlePreferences.getPatronId(), params)
    }

    override suspend fun updatePatronData(patronId: String, name: String, email: String, tutors: List<String>?) {
        val params = JsonObject().apply {
            addProperty("name", name)
            addProperty("email", email)
            // tutors is added only when it is not null. null omits the key, while an empty list
            // sends [].
            tutors?.let { add("tutors", Gson().toJsonTree(it)) }
        }
        retrofitDb.getPatronsService().postPatronsInfo(patronId, params)
    }

    override suspend fun checkoutLoan(mediaType: String, issueDate: String?, offset: String): BuLoan {

        val params = HashMap<String, String>()
        val loginOtk = handlePreferences.getRefreshToken()

            // issueDate is sent only when non-empty. patronId always comes from preferences, and
            // offset is sent under the key "from".
            if(issueDate != null && issueDate.isNotEmpty()){
              params["issueDate"] = issueDate
            }
            params["patronId"] = handlePreferences.getPatronId()
            params["from"] = offset
            // The choice depends only on whether a refresh-token object is stored. If one is, its
            // accessToken goes to the overload that takes a token, even when that string is empty.
            // renewLoan, by contrast, checks the token string itself.
            return if(loginOtk != null){
                retrofitDb.getMyVelvitroService().postCheckoutLoan(loginOtk.accessToken,
                    mediaType, params).asBusinessEntities()
            } else
                retrofitDb.getMyVelvitroService().postCheckoutLoan(mediaType, params).asBusinessEntities()

    }

    override suspend fun renewLoan(accessToken: String?, id: String, resourceId: Int): Loan {
        // The token overload is used only for a non-null, non-empty accessToken. Both null and ""
        // fall through to the overload without a token.
        return if(accessToken != null && accessToken.isNotEmpty())
            retrofitDb.getMyVelvitroService().postCheckOutRenew(accessToken, id, resourceId).asApiEntities()
         else
            retrofitDb.getMyVelvitroService().postCheckOutRenew(id, resourceId).asApiEntities()


    }

    override suspend fun returnCheckoutLoan(resourceId: Int, id: String): BuLoan {
        // Returning needs only the numeric resource id and the loan id. No token or preferences
        // are read.
        return retrofitDb.getMyVelvitroService().postReturnCheckout(resourceId,
                id).asBusinessEntities()
    }

    override suspend fun checkoutLoanRss(mediaType: String,
                                         source: String,
                                         issueDate: String?, offset: String): BuLoan {
        // Builds the same parameters and makes the same token choice as checkoutLoan. The extra
        // source value is handed to the RSS-specific endpoints.
        val params = HashMap<String, String>()
        val loginOtk = handlePreferences.getRefreshToken()
        if(!issueDate.isNullOrEmpty()){
            params["issueDate"] = issueDate
        }
        params["patronId"] = handlePreferences.getPatronId()
        params["from"] = offset
        return if(loginOtk != null){
            retrofitDb.getMyVelvitroService().postCheckoutLoanRss(loginOtk.accessToken,
                mediaType, source, params).asBusinessEntities()
        } else
            retrofitDb.getMyVelvitroService().postCheckoutLoanRss(mediaType, source, params).asBusinessEntities()

    }

    override suspend fun addChallenge(patronId: String, name: String, category: ChallengeTimeUnit, daysRemaining: Long, size: Int, challengeType: ChallengeType): ChallengeRecord {
        // Both enums are sent by their constant name via name(), so renaming a constant changes
        // what the server receives. daysRemaining is the last constructor argument.
        val request = AddChallengeRequest(name, category.name, size, challengeType.name, daysRemaining)

        return retrofitDb.getChallengesService().postAddChallenge(patronId,
                request).asBusinessEntities()

    }

    override suspend fun getActiveChallenges(): List<ChallengeRecord> {
        // This overload fetches active challenges without a patron id. getChallengesActive below
        // asks for one patron's challenges.
        return retrofitDb.getChallengesService().getActiveChallenges().mapTo(mutableListOf()) {
            it.asBusinessEntities()
        }
    }

    override suspend fun getChallengesActive(patronId: String): List<ChallengeRecord> {
        return retrofitDb.getChallengesService().getActiveChallenges(patronId).mapTo(arrayListOf()) {
            it.asBusinessEntities()
        }
    }

    override suspend fun getChallengesHistory(patronId: String, filter: String?,
                                              page: Int,
                                              size: Int): List<ChallengeRecord> {
        val filterType = mutableMapOf<String, String>()

        // A null filter sends no "personal" key at all. Exactly "own" sends "true", and any other
        // value, including "", sends "false".
        if (filter != null){
            if (filter == "own") {
                filterType["personal"] = "true"
            } else {
                filterType["personal"] = "false"
            }
        }
        // Paging values are always sent as strings. For example, page 2 and size 20 add "page" =
        // "2" and "pageSize" = "20" next to any "personal" entry.
        filterType["page"] =  page.toString()
        filterType["pageSize"] =  size.toString()

        val challengeResponse = retrofitDb.getChallengesService().getHistoryChallenges(patronId, filterType)

        // The response body is nullable. A null body gives an empty list, not an exception.
        val challengeList: MutableList<ChallengeRecord> = challengeResponse.body?.mapTo(mutableListOf()) {
            it.asBusinessEntities()
        } ?: mutableListOf()


        return challengeList
    }

    override suspend fun deleteChallenge(patronId: String, challengeId: Int): Boolean {
        val response = retrofitDb.getChallengesService().deleteChallenge(patronId, challengeId)
        // This method never returns false. Any unsuccessful response throws ResponseException with
        // the error body text as both arguments, or "" when there is no error body.
        return if(response.isSuccessful){
            true
        } else {
            throw response.errorBody()?.string().orEmpty().let { ResponseException(it, it) }
        }
    }

    override suspend fun requestHold(patronId: String,
                                     issueDate: String?,
                                     mediaType: String): Hold {
        val params: HashMap<String, String> = HashMap<String, String>()

        val loginOtk = handlePreferences.getRefreshToken()
        // patronId inside the parameters comes from preferences, while the patron id for the path
        // is the argument. mediaType is sent under "from", and the token choice follows
        // checkoutLoan.
        params["patronId"] = handlePreferences.getPatronId()
        params["from"] = mediaType
        if(issueDate != null && issueDate.isNotEmpty()) params["issueDate"] = issueDate

        return if(loginOtk != null){
            retrofitDb.getHoldService().requestHold(loginOtk.accessToken, patronId, params).asBusinessEntities()
        } else
            retrofitDb.getHoldService().requestHold(patronId, params).asBusinessEntities()

    }

    override suspend fun cancelHolds(patronId: String): Hold {
        // Cancels through the patron id alone and maps the single Hold the server returns.
        return retrofitDb.getHoldService().cancelHold(patronId).asBusinessEntities()
    }

    override suspend fun getHolds(size: Int?, offset: Int?): List<Hold> {
        // size and offset are nullable and forwarded as they are. The patron always comes from
        // preferences.
        return retrofitDb.getHoldService().getHolds(handlePreferences.getPatronId(),
                size, offset).mapTo(mutableListOf()) { it!!.asBusinessEntities() }
    }

    override suspend fun getFindAwaySession(holdDrm: String): String? {
        // Requests a session for a single DRM id, wrapped in a one-element array, with a fixed
        // client string. The returned sessionUuid may be null.
        return retrofitDb.getFindAwayService().getFindAwaySession(FindAwaySessionRequest(
            arrayOf(holdDrm), "Nubeplayer"
        )).sessionUuid
    }

    override suspend fun getFindAwayDataInfo(patronId: String): FindAwayData? {
        // When the service returns null, the safe call skips mapping and the whole result is null.
        return retrofitDb.getFindAwayService().getFindAwayResources(patronId)?.asApiEntities()
    }

    override suspend fun getLastUse(param: String, size: String, recordIds: MutableList<String>): List<Lastuse> {
        // Null entries in the response are filtered out before mapping, as in getRecordMediaInfo.
        return retrofitDb.getLastUseService().getLastUses(param, size,
                recordIds).filterNotNull().mapTo(mutableListOf()) {
            it.asApiEntities()
        }
    }

    override suspend fun getLastListening(responseIds: String, patronId: String): Lastuse {
        // The arguments reach the service in the opposite order, with patronId first and
        // responseIds second.
        return retrofitDb.getNubePlayerService().getLastListening(patronId, responseIds).asApiEntities()

    }


    override suspend fun sendInvitations(emails: MutableList<String>): MutableList<InvitationResponse> {

        val response = retrofitDb.getMyVelvitroService().sendInvitation(ActivationNoLoginRequest(emails))
        // Success requires a body with one response per email sent. For example, 3 emails and 3
        // responses give the mapped list.
        if (response.body != null && response.body.size == emails.size){
            return response.body.mapTo(mutableListOf()){
                it.asApiEntities()
            }
        } else throw SendInvitationException().apply {
            // Any other outcome, such as 3 emails but only 2 responses or a null body, throws. The
            // exception carries the server's error list and the responses that did come back, so
            // callers can report partial success.
            addErrors(response.errorResponse ?: emptyList())
            addSuccessfulResponses(response.body?.mapTo(mutableListOf()){it.asApiEntities()} ?: emptyList())
        }

    }

    override suspend fun getFollowedAuthors(patronId: String): MutableList<Author> {

        // Each followed contributor is converted with asAbsContributor into an Author.
        return retrofitDb.getFollowUserListService().getFollowedAuthors(patronId).mapTo(mutableListOf()){
            it.asAbsContributor()
        }
    }

    override suspend fun getInvitations(): List<InvitationResponse> {
        return retrofitDb.getMyVelvitroService().getInvitations().mapTo(arrayListOf()){
            it.asApiEntities()
        }
     }

    override suspend fun forwardInvitation(id: Int): Boolean {
        // true when the server reports more than zero successful forwards. For example, successful
        // = 0 gives false.
        return retrofitDb.getMyVelvitroService().forwardInvitation(id).successful > 0
    }

    override suspend fun sendRecoverPassword(email: String){
        val response = retrofitDb.getMyVelvitroService().sendRecoverPass(email)
        // On success nothing is returned. A non-success status becomes a ResponseException built
        // from the error body.
        if (!response.isSuccessful)
            throw ResponseException(response.errorBody()?.string(), response.errorBody()?.string())
    }

    override suspend fun getHtmlFiles(url: String): String {
        // Sends fixed values "HTML", "no" and "yes" and reads the "redirect" member as a string.
        // If that member is missing, Gson's get yields null and asString fails with an exception.
        return retrofitDb.getMyVelvitroService().getHTMLFiles(url, "HTML",
                "no", "yes").get("redirect").asString
    }

    override suspend fun postUnFollowUserList(patronId: String, key: Int): BuList {
        return retrofitDb.getFollowUserListService().postUnFollowUserList(patronId, key).listData.asApiEntities()
    }

    override suspend fun getUserPicture(patronId: String): UserPicture? {

        val avatar = retrofitDb.getMyVelvitroService().getUserPicture(patronId)
        // The patron id is given to the mapper as well, and the result type allows null.
        return avatar.asApiEntities(patronId)
    }

    override suspend fun putDeleteAccount(patronId: String): LoginOtk {
        // The account is deleted by a PUT that sets userAreaAccess to false. The server's reply is
        // mapped into a LoginOtk.
        val body = JsonObject().apply { addProperty("userAreaAccess", false) }
        return retrofitDb.getMyVelvitroService().putDeleteAccount(patronId, body).asAbsEntity()
    }

    override suspend fun updatePatronPassword(newPassword: String,
                                              oldPassword: String,
                                              patronId: String,
                                              sessionId: String) {
        val params = JsonObject().apply {
            // A password change goes through the general patron-info endpoint, with the current
            // password, the new one and the session id in one body.
            addProperty("currentPassword", oldPassword)
            addProperty("newPassword", newPassword)
            addProperty("session", sessionId)
        }
        retrofitDb.getPatronsService().postPatronsInfo(patronId, params)
    }

    //region Notificaciones
    override suspend fun getNotifications(size: Int, offset: Int): MutableList<Notification> {
        // All notification calls use the patron id stored in preferences, not one passed by the
        // caller.
        return retrofitDb.getNotificationsService().getNotificationList(
            handlePreferences.getPatronId(), size, offset).mapTo(mutableListOf()){it.asAbsNotification()}
    }

    override suspend fun getNotificationsUnread(): MutableList<Notification> {
        return retrofitDb.getNotificationsService().getNotificationUnreadList(handlePreferences.getPatronId()).mapTo(mutableListOf()){it.asAbsNotification()}
    }

    override suspend fun deleteNotifications(notificationIds: MutableList<String>): Boolean {
        // The ids are sent as a JSON array, and the service's boolean is returned unchanged. The
        // same holds for postNotificationRead.
        return retrofitDb.getNotificationsService().deleteNotifications(
            handlePreferences.getPatronId(), Gson().toJsonTree(notificationIds) as JsonArray)
    }

    override suspend fun postNotificationRead(notificationIds: MutableList<String>): Boolean {
        return retrofitDb.getNotificationsService().postNotificationRead(
            handlePreferences.getPatronId(), Gson().toJsonTree(notificationIds) as JsonArray)
    }

    //endregion

    override suspend fun unFollowAllAuthors(patronId: String): MutableList<Author> {

        // Both unfollow calls return the server's remaining list of followed contributors,
        // converted to Author.
        return retrofitDb.getFollowUserListService().postUnFollowAllAuthors(patronId).mapTo(
                mutableListOf()){ it.asAbsContributor()
        }
    }

    override suspend fun unFollowAuthor(patronId: String, contributorsId: MutableList<String>): MutableList<Author> {
        return retrofitDb.getFollowUserListService().postUnFollowAuthor(patronId, contributorsId).mapTo(
                mutableListOf()){ it.asAbsContributor()
        }
    }

    override suspend fun getDevices(platform: String, patronId: String): List<Device> {
        // The arguments are swapped for the service, with patronId first and then platform.
        return retrofitDb.getDeviceService().getRegistrationDevice(patronId, platform).mapTo(
            arrayListOf()) { it.asApiEntities() }
    }

    override suspend fun deleteActiveDevice(device: Device): Device {
        // The device's own patronId selects the patron, and asControlValueRequest builds the body.
        // The updated Device from the server is returned.
        return retrofitDb.getDeviceService().putRegistrationDevice(device.patronId,
            device.asControlValueRequest()).asApiEntities()
    }

    override suspend fun sendOnboardingResponse(
        patronId: String,
        onboardingResponse: MutableList<OnboardingAnswer>
    ): MutableList<OnboardingAnswer> {
        // Answers are converted to API form, posted, and the list the server sends back is
        // converted again. The result is the server's copy, not the input list.
        val response = retrofitDb.getOnboardingService().postResponse(patronId, onboardingResponse.mapTo(mutableListOf()){
            it.asApi()
        }).mapTo(mutableListOf()){ it.asAbsOnboardingEntity() }
        return response
    }

    override suspend fun getOnboardingResponse(patronId: String): MutableList<OnboardingAnswer>{
        // Each stored answer is converted with asAbsOnboardingEntity into a new mutable list.
        val response = retrofitDb.getOnboardingService().getResponse(patronId).mapTo(mutableListOf()){ it.asAbsOnboardingEntity() }
        return response
    }

    override suspend fun postExternalLogin(client: String,
                                           redirectUriStr: String,
                                           uid: String): LoginOtk {

        var redirectMap = JsonObject()

        if(client == "OAUTH2"){
            val loginOtk = handlePreferences.getRefreshToken()
            redirectMap.addProperty("refresh", loginOtk?.refreshToken)
        } else {
            // Every query parameter of the URI is sent as a login field
            val redirectUri = ColorUtils.splitQuery(Uri.parse(redirectUriStr))
            for ((key, value) in redirectUri) {
                redirectMap.addProperty(key, value)
            }
        }

        return retrofitDb.getMyVelvitroService().postExternalLogin(client, uid, redirectMap).asAbsEntity()

    }

    override suspend fun loginOtk(
        patronId: String,
        pin: String,
        library: String?
    ): LoginOtk {

        // A null or empty library uses the login without a library. Any other value is passed to
        // the library-aware endpoint.
        return if(library.isNullOrEmpty()){
            retrofitDb.getMyVelvitroService().loginOtk(patronId, pin).asAbsEntity()
        } else retrofitDb.getMyVelvitroService().loginOtkWithLibrary(patronId, pin, library).asAbsEntity()

    }

    override suspend fun getConfiguration(host: String?, patronId: String): AbsConfiguration {

        // An empty patronId fetches the configuration without sessions. Any non-empty id uses the
        // endpoint that includes them.
        val config = if (patronId.isEmpty()){
            retrofitDb.getMyVelvitroService().getConfiguration(host)
        } else retrofitDb.getMyVelvitroService().getConfigurationWithSessions(host, patronId)

        // The raw configuration is saved before mapping. If the mapper throws, the stored copy is
        // still updated.
        handlePreferences.saveConfiguration(config)

        return config.asAbsEntity()
    }

    override suspend fun getRssItems(patronId: String,
                                     catalogId: Int,
                                     categoryId: Int): MutableList<RssItem> {
        val rssItemResponse = retrofitDb.getMyVelvitroService().getRssItems(patronId, catalogId, categoryId)

        // Items whose title is empty are dropped before mapping, and patronId is passed to each
        // item's mapper.
        return rssItemResponse.rssFetched.filter { it.title.isNotEmpty() }.mapTo(mutableListOf()){
            it.asAbsEntity(patronId)
        }
    }

    override suspend fun postExternalLink(externalLink: ExternalLink): Boolean {
        // The link is converted to its API form, and the service's boolean is returned directly.
        return retrofitDb.getMyVelvitroService().postExternalLink(externalLink.asApiEntities())
    }

    override suspend fun deletePurchaseSuggestion(patronId: String, resourceId: Int): PurchaseSuggestion{
        // Deleting one suggestion returns the single mapped PurchaseSuggestion from the response.
        return retrofitDb.getMyVelvitroService().deletePurchaseSuggestion(patronId, resourceId).asBusinessEntities()
    }

    override suspend fun getPurchaseSuggestions(patronId: String): MutableList<PurchaseSuggestion> {
        return retrofitDb.getMyVelvitroService().getPurchaseSuggestions(patronId).mapTo(mutableListOf()){
            it.asBusinessEntities()
        }
    }

    override suspend fun deleteAllFavorites(patronId:String): MutableList<BuRecord> {
        // Clearing all favorites returns the server's resulting list, mapped in the same way as
        // deleteFavorite.
        return retrofitDb.getMyVelvitroService().deleteAllFavorites(patronId).mapTo(mutableListOf()){it.asBusinessEntities()}
    }

    //region record detail

    override suspend fun getRecordData(recordId: String): RecordData =
        retrofitDb.getRecordService().getRecordData(recordId)

    /**
     * The record-detail calls return the service's objects unchanged, with no mapper involved.
     * Only the post methods build a JSON body first.
     */
    override suspend fun getRatings(recordId: String): Ratings = retrofitDb.getRecordService().getRatings(recordId)

    override suspend fun getReviews(recordId: String): List<Review> = retrofitDb.getRecordService().getReviews(recordId)

    override suspend fun addReview(recordId: String, patronId: String, rating: Float, text: String): Review {
        val review = JsonObject()
        review.addProperty("patronId", patronId)
        // rating is added as a JSON number, and the Review from the server is returned as it is.
        review.addProperty("rating", rating)
        review.addProperty("text", text)
        return retrofitDb.getRecordService().postReview(recordId, review)
    }

    override suspend fun getPhysicalCatalog(recordId: String): PhysicalCatalog =
        retrofitDb.getRecordService().getPhysicalCatalog(recordId)

    override suspend fun reportIssue(recordId: String, patronId: String, text: String): Boolean {
        val issue = JsonObject()
        issue.addProperty("patronId", patronId)
        // Only the patron and the free text are sent. The boolean comes straight from the service.
        issue.addProperty("text", text)
        return retrofitDb.getRecordService().postIssue(recordId, issue)
    }

    /**
     * Unlike the other record-detail calls, the favorites list from this service is mapped to
     * BuRecord.
     */
    override suspend fun addFavorite(patronId: String, recordId: String): List<BuRecord> =
        retrofitDb.getRecordService().postFavorite(patronId, recordId).map { it.asBusinessEntities() }

    /**
     * Only the author's id and name are sent, wrapped in ContributorResponse. The followed list
     * returned by the server is converted back to Author.
     */
    override suspend fun followAuthor(patronId: String, author: Author): MutableList<Author> =
        retrofitDb.getRecordService().postFollowAuthor(patronId, ContributorResponse(author.id, author.name))
            .mapTo(mutableListOf()) { it.asAbsContributor() }

    //endregion
}
