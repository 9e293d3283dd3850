/*
 * Turns network responses into the app's model types, and a few model types into request bodies.
 * Each is a one-line extension function that passes fields to the target constructor in order, so
 * a change to either class's field order must be matched here. Some mappers take values from the
 * caller that the response does not supply, such as recordId, patronId or library. A few fill in
 * defaults for missing parts instead of passing nulls on.
 */
package mapper

import author.Author
import catalog.BuCatalog
import configuration.AbsConfiguration
import configuration.ClientInfo
import configuration.Gamification
import device.Device
import favorites.BuRecord
import favorites.Favorites
import loans.Loan
import model.BuLoan
import model.History
import model.Hold
import model.Notification
import model.PatronInfo
import model.PurchaseSuggestion
import onboarding.OnboardingAnswer
import profile.UserPicture
import record.Annotation
import record.ExternalLink
import record.FindAwayData
import record.Lastuse
import record.Record
import record.RecordFormatInfo
import record.RecordInfo
import request.AnnotationRequest
import request.ControlValueRequest
import request.ExternalLinkRequest
import request.OnboardingRequest
import response.*
import rss.RssItem
import userlist.BuList
import userlist.PublicUserLists
import userlist.UserListResult

/** Maps service responses to app entities and app entities to requests. */
fun RecordResponse.asApiEntities() = Record(id, title, author, formats, cover)

/**
 * Leaves out the formats that the Record mapping above keeps.
 */
fun RecordResponse.asBusinessEntities() = BuRecord(id, title, author, cover)

fun RecordInfoResponse.asApiEntities(recordId: String) =
    RecordInfo(recordId, title, author, description, formats, issueDate)

/**
 * The caller supplies recordId and patronId, which become the first two fields.
 */
fun RecordFormatInfoResponse.asApiEntities(recordId: String, patronId: String) =
    RecordFormatInfo(recordId, patronId, type, url, duration)

/**
 * A loan without a record gets an empty title and a null record. Only fileSize is passed by name,
 * so description and isDownloaded keep their defaults of "" and false.
 */
fun LoanResponse.asApiEntities() =
    Loan(id, recordId, record?.title ?: "", format, startDate, endDate, record?.asApiEntities(), fileSize = fileSize)

fun LoanResponse.asBusinessEntities() = BuLoan(id, recordId, endDate)

fun AnnotationResponse.asApiEntities() = Annotation(annotationId, bookId, text, position)

/**
 * The request adds the caller's patron id and library after the annotation's own fields.
 */
fun Annotation.asApi(patronId: String, library: String) = AnnotationRequest(bookId, text, position, patronId, library)

fun PatronInfoResponse.asApiEntities() = PatronInfo(patronId, name, email, libraryId, termsAccepted,
    autoAcceptHolds, showRecommendations, locale)

fun FavoritesResponse.asBusinessEntities() = Favorites(total, records.map { it.asBusinessEntities() })

fun CatalogResponse.asBusinessEntities() = BuCatalog(total, records.map { it.asBusinessEntities() })

fun UserListResponse.asApiEntities() = BuList(id, listName, listDescription, privateList, selectedCoverIdx,
    ownerId, records, followers)

/**
 * Maps the list and each record through their asApiEntities functions; covers pass through as they
 * are.
 */
fun PublicUserListsResponse.asApiEntities() =
    PublicUserLists(list.asApiEntities(), records.map { it.asApiEntities() }, covers)

fun UserListResultResponse.asApiEntities() = UserListResult(listId, records)

/**
 * mapTo builds a MutableList with one History per item.
 */
fun HistoryListResponse.asApiEntities() =
    items.mapTo(mutableListOf()) {
        History(it.recordId, it.title, it.format, it.checkoutDate, it.returnDate, it.type, it.suffix, it.category, it.loan)
    }

fun HoldResponse.asBusinessEntities() = Hold(key, recordId, status, position)

fun FindAwayResponse.asApiEntities() = FindAwayData(accountId, sessionKey)

fun LastUseResponse.asApiEntities() = Lastuse(recordId, position, progress, date)

fun ContributorResponse.asAbsContributor() = Author(id, name)

fun GetUserPictureResponse.asApiEntities(patronId: String) = UserPicture(patronId, color, pictureUrl, content)

fun NotificationResponse.asAbsNotification() = Notification(id, title, message, date, read)

fun DeviceResponse.asApiEntities() = Device(id, name, platform, controlValue, patronId)

/**
 * Sends only the device's control value.
 */
fun Device.asControlValueRequest() = ControlValueRequest(controlValue)

fun OnboardingAnswer.asApi() = OnboardingRequest(questionId, answers)

fun OnboardingResponse.asAbsOnboardingEntity() = OnboardingAnswer(questionId, answers)

/**
 * A missing clientInfo becomes ClientInfo(null); a missing description or logo becomes "", and
 * missing sections an empty list. A null challengesEnabled gives no Gamification. zendeskEnabled
 * and readingTrackingEnabled are true only when the response holds true, so null maps to false.
 */
fun ConfigurationResponse.asAbsEntity() = AbsConfiguration(host, libraryName, maxNumberInvitations,
    returnLoansEnabled, supportEnabled, sessions, clientInfo ?: ClientInfo(null), description ?: "",
    logo ?: "", sections ?: emptyList(), challengesEnabled?.let { Gamification(it) }, onBoardingEnabled,
    onBoarding, recordSettings, zendeskEnabled == true, readingTrackingEnabled == true)

/**
 * patronId comes from the caller, not from the response.
 */
fun RssItemResponse.asAbsEntity(patronId: String) = RssItem(patronId, title, link, description)

fun ExternalLink.asApiEntities() = ExternalLinkRequest(patronId, recordId, startTime, endTime)

fun PurchaseSuggestionResponse.asBusinessEntities() = PurchaseSuggestion(resourceId, title, date)
