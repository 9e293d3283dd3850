/*
 * Supplies the data behind the app's main menu. Each public load method runs one use case and
 * publishes the result into a LiveData that the screen observes. Configuration and section
 * visibility are read synchronously. The logo and the unread count come from flows collected in
 * launched coroutines, so those values keep updating while the flows emit. A support click is
 * delivered as an Event that wraps the support-enabled flag.
 */
package velvitro.reader_kotlin.ui.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sections.SectionVisibility
import app.binding.Event
import kf.AppIntroPageConf
import kf.UserConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import wo.GetClientLibrary
import wo.GetConfiguration
import wo.GetCountUnreadNotifications
import wo.GetVisibilityItemsMore

/**
 * View model for showing the main menu options of the app
 */
class MoreViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getCountUnreadNotifications: GetCountUnreadNotifications,
    private val getConfiguration: GetConfiguration,
    private val getClientLibrary: GetClientLibrary,
    private val getVisibilityItemsMore: GetVisibilityItemsMore,
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Idle : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> = _viewState

    private val _token = MutableLiveData<Boolean>()
    val token: LiveData<Boolean>
        get() = _token

    // Live data with the count of unread notifications
    private val _unRead = MutableLiveData<Int>()
    val unRead: LiveData<Int>
        get() = _unRead

    // Live data with the configuration
    private val _configuration = MutableLiveData<UserConfiguration?>()
    val configuration: LiveData<UserConfiguration?>
        get() = _configuration

    // Live data with the logo value
    private val _logo = MutableLiveData<String>()
    val logo: LiveData<String>
        get() = _logo

    /**
     * Nullable because the visibility use case's result is published as-is, and it stays unset
     * until loadView runs.
     */
    private val _itemsShow = MutableLiveData<SectionVisibility?>()
    val itemsShow: LiveData<SectionVisibility?>
        get() = _itemsShow

    private val _onSupportClicked by lazy { MutableLiveData<Event<Boolean>>() }
    val onSupportClicked: LiveData<Event<Boolean>> = _onSupportClicked

    /**
     * Runs at construction, so the scope exists before getClientLibrary or
     * getCountUnreadNotifications call launch.
     */
    init {
        initScope()
    }

    /**
     * A page counts as enabled when at least one of the five fields has non-blank text. For
     * example, with only video set the inner conjunction is false and the result is true; with all
     * five null or blank it is false.
     */
    fun isPageEnable(appIntroPageConf: AppIntroPageConf): Boolean {
        return !(appIntroPageConf.title.isNullOrBlank() &&
                appIntroPageConf.subtitle.isNullOrBlank() &&
                appIntroPageConf.image.isNullOrBlank() &&
                appIntroPageConf.video.isNullOrBlank() &&
                appIntroPageConf.link.isNullOrBlank())
    }

    /**
     * All three conditions must hold: an onBoarding object, the enabled flag, and a non-empty
     * pages list. The `== true` turns the nullable isNotEmpty result into false when pages is
     * null.
     */
    fun showOnBoardingInMenu(configuration: UserConfiguration): Boolean {
        return configuration.onBoarding != null && configuration.isOnBoardingEnabled &&
                configuration.onBoarding?.pages != null && configuration.onBoarding?.pages?.isNotEmpty() == true
    }

    /**
     * The use case is called directly on the caller's thread, and a null result is passed on to
     * observers as null.
     */
    fun loadConfiguration() {
        _configuration.value = getConfiguration.execute()
    }

    fun getClientLibrary() {
        launch {
            // Each value the flow emits replaces the previous logo, for as long as collection
            // keeps running.
            getClientLibrary.execute().collect { _logo.value = it}
        }
    }

    fun getCountUnreadNotifications() {
        launch {
            // Every emitted list is reduced to its unread count, so a list of three with two
            // unread publishes 2. transformLatest drops an unfinished count when a newer list
            // arrives.
            getCountUnreadNotifications.execute()
                .transformLatest { notifications ->
                    emit(notifications.filter { notification ->
                        notification.isUnread
                    }.count())
                }
                .collect { count ->
                    _unRead.value = count
                }
        }
    }

    fun loadView() {
        _itemsShow.value = getVisibilityItemsMore.execute()
    }

    fun onSupportClicked() {
        // The configuration is fetched again at click time rather than read from _configuration. A
        // null configuration or null flag yields false.
        _onSupportClicked.value = Event(getConfiguration.execute()?.isSupportEnabled ?: false)
    }


}
