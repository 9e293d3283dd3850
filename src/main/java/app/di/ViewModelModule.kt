/*
 * Registers with Koin the view models for the app's screens and dialogs, together with the use
 * cases those view models need. One view model uses Koin's viewModel DSL. Everything else sits in
 * a scope<T> block keyed by a screen or dialog class, where each scoped definition gives one
 * lazily built instance per scope instance that lives as long as that scope. Every get() resolves
 * by the requested parameter type: first against the definitions of the scope it runs in, and
 * otherwise outside that scope. The same use case declared in several blocks therefore yields a
 * separate instance per screen scope, and nothing declared here is shared between two scopes.
 */
package app.di

import appconfig.AppConfigUseCase
import appconfig.RemoteConfigUseCase
import appversion.AppVersionUseCase
import authors.AuthorsActivity
import authorsdata.AuthorDetailUseCase
import authorsdata.AuthorRecordsUseCase
import authorsdata.FollowedAuthorsUseCase
import bookclub.BookClubFragment
import bookclubdata.BookClubMembersUseCase
import bookclubdata.BookClubUseCase
import bookshelf.views.BookshelfFragment
import bookshelfdata.BookshelfDownloadUseCase
import bookshelfdata.BookshelfHistoryUseCase
import bookshelfdata.BookshelfHoldsUseCase
import bookshelfdata.BookshelfLoansUseCase
import bookshelfdata.BookshelfRecordsUseCase
import bookshelfdata.BookshelfRenewUseCase
import bookshelfdata.BookshelfReturnUseCase
import bookshelfdata.BookshelfUseCase
import bookshelfrecords.BookshelfFilterUseCase
import bookshelfrecords.BookshelfSearchUseCase
import bookshelfrecords.BookshelfSyncUseCase
import app.banner.BannerItemFragment
import app.banner.CatalogFragment
import catalogdata.CatalogBannersUseCase
import catalogdata.CatalogCarouselsUseCase
import catalogdata.CatalogUseCase
import app.challenges.views.ActiveChallengesFragment
import app.challenges.views.AddChallengeFragment
import app.challenges.views.BannerChallengeActiveFragment
import app.challenges.views.ChallengesMainFragment
import app.challenges.views.ChallengesMainTabletFragment
import app.challenges.views.HistoryChallengesFragment
import challengesdata.ActiveChallengesUseCase
import bp.AddChallengeUseCase
import challengesdata.ChallengesHistoryUseCase
import challengesdata.ChallengesProgressUseCase
import challengesdata.ExpiredChallengesUseCase
import challengesdata.FinishedChallengesUseCase
import password.ChangePasswordFragment
import commons.CustomBottomListsDialog
import velvitro.reader.main.OptionsBottomSheetFragment
import velvitro.reader.main.OptionsDialogFragment
import commons.UserListsDialogFragment
import devicesdata.DeactivateUseCase
import devicesdata.DevicesListUseCase
import externallinkdata.ExternalLinkUseCase
import favorites.FavoritesFragment
import favoritesdata.FavoritesListUseCase
import favoritesdata.FavoritesUseCase
import follow.FollowUseCase
import gamification.BadgesDetailFragment
import gamification.BadgesFragment
import app.gamification.ranking.RankingFragment
import app.gamification.ranking.ResumeRankingFragment
import gamificationdata.BadgesUseCase
import gamificationdata.PointsInfoUseCase
import gamificationdata.ResumeRankingUseCase
import gamificationdata.ScoreDetailsUseCase
import gamificationsettings.GamificationProfileUseCase
import gamificationsettings.RankingUseCase
import help.HelpFragment
import app.history.HistoryFragment
import historydata.DeleteHistoryUseCase
import historydata.LoansHistoryUseCase
import holds.HoldsFragment
import information.InformationWebViewActivity
import lists.FloatingListsActivity
import lists.FollowedUserListsActivity
import lists.OwnUserListsActivity
import lists.SelectCoverDialogFragment
import lists.UserListDetailActivity
import lists.UserListsActivity
import listsdata.CreateUserListUseCase
import listsdata.EditUserListUseCase
import listsdata.FloatingListsUseCase
import listsdata.FollowedUserListsUseCase
import listsdata.UserListCoverUseCase
import listsdata.UserListDetailUseCase
import listsdata.UserListFollowUseCase
import listsdata.UserListRecordsUseCase
import listsdata.UserListShareUseCase
import app.more.MoreFragment
import app.notifications.NotificationFragment
import app.notifications.NotificationInfoFragment
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel
import velvitro.reader_kotlin.ui.devicesmanagement.view.DeactivateActivity
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingsViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel
import velvitro.reader_kotlin.ui.gamification.views.PointsMoreInformationActivity
import velvitro.reader_kotlin.ui.gamification.views.RankingsActivity
import velvitro.reader_kotlin.ui.gamification.views.ScoreDetailsActivity
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationInfoViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel
import velvitro.reader_kotlin.ui.recordcard.view.ReportIssueActivity
import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel
import velvitro.reader_kotlin.ui.records.view.RecordRssDetailActivity
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel
import velvitro.reader_kotlin.ui.recoverPass.view.RecoverPassActivity
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import velvitro.reader_kotlin.ui.singup.view.ValidateCodeFragment
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel
import onboarding.QuestionFragment
import onboardingdata.OnboardingAnswersUseCase
import onboardingdata.OnboardingQuestionsUseCase
import onboardingdata.OnboardingStatusUseCase
import onboardingdata.OnboardingTopicsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import purchasesuggestions.PurchaseSuggestionsActivity
import purchasesuggestionsdata.PurchaseSuggestionUseCase
import purchasesuggestionsdata.PurchaseSuggestionsListUseCase
import records.ProductAltUseCaseImpl
import records.ProductUseCaseImpl
import records.RecordInfoUseCase
import records.RecordRssUseCase
import recoverpassdata.RecoverPassUseCase
import reminder.ReminderActivity
import reminder.SettingsAddReminderActivity
import reminderdata.AddReminderUseCase
import reminderdata.ChangeReminderUseCase
import reminderdata.ReminderSettingsUseCase
import reminderdata.ReminderUseCase
import reminderdata.RemindersListUseCase
import search.SearchWordFragment
import settings.NotificationsReceiver
import settings.SettingsBookshelvesFragment
import settings.SettingsHoldsFragment
import settings.fragment.SettingsRecommendationsFragment
import settings.fragment.SettingsScreenFragment
import signup.SignUpActivity
import signupdata.ValidateCodeUseCase
import splashdata.SplashUseCase
import statistics.StatisticsFragment
import statistics.StatisticsLatestUseFragment
import statistics.StatisticsTabletFragment
import statistics.StatisticsTotalFragment
import statisticsdata.StatisticsUseCase
import usecases.AccountUseCase
import usecases.BookshelfSortUseCase
import usecases.BookshelvesListUseCase
import usecases.BookshelvesOrderUseCase
import usecases.BookshelvesSettingsUseCase
import usecases.BookshelvesSyncUseCase
import usecases.BookshelvesVisibilityUseCase
import usecases.ChangePasswordUseCase
import usecases.DeactivateDeviceUseCase
import usecases.HoldsActionUseCase
import usecases.HoldsNotificationsUseCase
import usecases.HoldsPreferencesUseCase
import usecases.HoldsSettingsUseCase
import usecases.UserListsUseCase
import usecases.LanguageChangeUseCase
import usecases.LanguageListUseCase
import usecases.LanguageSettingsUseCase
import usecases.MoreMenuUseCase
import usecases.MoreOptionsUseCase
import usecases.NotificationsListUseCase
import usecases.NotificationsReadUseCase
import usecases.NotificationsUseCase
import usecases.PasswordRulesUseCase
import usecases.RecommendationsPreferencesUseCase
import usecases.RecommendationsSettingsUseCase
import usecases.RecordActionsUseCase
import usecases.RecordDetailUseCase
import usecases.RecordsStatusUseCase
import usecases.ScreenEventsUseCase
import usecases.SettingsPreferencesUseCase
import usecases.SettingsScreenUseCase
import usecases.UserPreferencesUseCase
import account.InvitationsFragment
import account.UserAccountFragment
import userdata.AcceptInvitationUseCase
import userdata.InvitationsUseCase
import userdata.LoginStatusUseCase
import userdata.RejectInvitationUseCase
import userdata.SessionUseCase
import userdata.UserAccountUseCase
import userdata.UserLibrariesUseCase
import userdata.UserProfileUseCase

/**
 * Has no effect until it is passed to Koin, for example in startKoin's modules list. A type that
 * no scope and no loaded module can supply does not fail at load time. It fails when the first
 * get() for it runs, which is when the owning screen first asks for its view model.
 */
val ViewModelModule: Module = module {

    // Declared through the viewModel DSL rather than scoped, so Koin hands it out through the
    // requesting owner's ViewModelStore instead of tying it to one of the class scopes below. It
    // takes no arguments, so it needs nothing from any scope.
    viewModel { CustomProgressViewModel() }

    // Scope lookup uses the exact class, so this definition serves only
    // OptionsBottomSheetFragment scopes.
    scope<OptionsBottomSheetFragment> {
        // Built on the first request from an OptionsBottomSheetFragment scope and then reused by
        // that scope until it closes. Its single argument is not declared in this block, so it
        // always resolves outside the scope.
        scoped { CustomBottomSheetDialogViewModel(get()) }
    }

    //region Bottom list dialogs
    scope<OptionsDialogFragment> {
        // Same type as the OptionsBottomSheetFragment scope, but a different scope key. Each
        // OptionsDialogFragment scope therefore builds and keeps its own instance, and never
        // shares the other dialog's instance.
        scoped { CustomBottomSheetDialogViewModel(get()) }
    }

    // This scope and CustomBottomListsDialog both declare UserListsUseCase and CreateUserListUseCase.
    // Only this one also declares ProductUseCaseImpl and ProductAltUseCaseImpl. Removing those two
    // here breaks any get() for them made within this scope, unless a root definition exists.
    scope<UserListsDialogFragment> {
        // Takes no arguments. Each dialog scope gets its own instance, kept until that scope
        // closes.
        scoped { UserListsDialogViewModel() }
        scoped {
            // Named arguments bind each get() to a parameter by name, so reordering the
            // constructor cannot silently swap two dependencies of the same type. The same block
            // is repeated in many scopes below, and every scope gets its own instance.
            // userListsDefinitionStatus and userListRepository are not declared in any scope in this
            // module, so each scope resolves them through its parent.
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        // One instance per UserListsDialogFragment scope. Its newUserListRepository dependency is
        // not declared in this scope, so lookup falls through to the parent.
        scoped { CreateUserListUseCase(newUserListRepository = get()) }
        // A separate instance from the one in the EditUserListActivity scope below. Declaring the
        // same type in two scopes never links the two.
        scoped { ProductUseCaseImpl(productRepository = get()) }
        // Resolved positionally. Its one argument is found by type outside this scope, because no
        // definition in this block matches a repository.
        scoped { ProductAltUseCaseImpl(get()) }
    }

    // Declares only the view model and two list use cases. A get() here for any other type is
    // resolved outside this scope.
    scope<CustomBottomListsDialog> {
        // Its one get() is matched by the parameter's type. If that type is one of the two use
        // cases below, the scoped instance from this block is returned; otherwise resolution goes
        // outside the scope.
        scoped { CustomBottomListsDialogViewModel(get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        // Built lazily. If nothing in this scope requests it, it is never constructed, because
        // scoped definitions are created only on first get().
        scoped { CreateUserListUseCase(newUserListRepository = get()) }
    }
    //endregion

    //region History
    scope<HistoryFragment> {
        // Six positional arguments against five local definitions. Either two parameters share a
        // type, or at least one is resolved outside this scope. Adding a constructor parameter
        // means adding a get() here, otherwise the call no longer compiles.
        scoped { HistoryViewModel(get(), get(), get(), get(), get(), get()) }
        scoped { LoansHistoryUseCase(get()) }
        scoped { RecordDetailUseCase(get()) }
        scoped { DeleteHistoryUseCase(get()) }
        scoped { RecordsStatusUseCase(get()) }
        // The same type is declared again in many scopes of this module. Each scope constructs its
        // own instance on first use rather than reusing another screen's.
        scoped { ScreenEventsUseCase(get()) }
    }
    //endregion

    //region Holds
    scope<HoldsFragment> {
        // Named arguments bind each get() to its parameter, but Koin still resolves by the
        // parameter's type, not its name. There are five parameters and three local use-case
        // types, so some parameters must come from outside this scope or repeat a type.
        scoped {
            HoldsViewModel(
                processHolds = get(),
                processBlacklisted = get(),
                sendHoldUseCase = get(),
                deleteHoldUseCase = get(),
                activateHoldUseCase = get()
            )
        }
        // Also declared in the HistoryFragment scope. The two are unrelated instances, because
        // each scope key holds its own definitions.
        scoped { RecordsStatusUseCase(get()) }
        scoped { HoldsActionUseCase(get()) }
        scoped { RecordDetailUseCase(get()) }
    }
    //endregion

    //region Help
    scope<HelpFragment> {
        // One argument. The scope offers ScreenEventsUseCase, so if the parameter has that type it
        // is the instance from this block.
        scoped { HelpViewModel(get()) }
        scoped { ScreenEventsUseCase(get()) }
    }
    //endregion

    //region BookClub
    scope<BookClubFragment> {
        // Four arguments and three local use cases. As elsewhere, any type missing from this block
        // is looked up outside the scope, and a missing definition fails only when this view model
        // is first built.
        scoped { BookClubViewModel(get(), get(), get(), get()) }
        scoped { ScreenEventsUseCase(get()) }
        scoped { BookClubUseCase(get()) }
        scoped { BookClubMembersUseCase(get()) }
    }
    //endregion

    //region Introduction
    scope<IntroductionActivity> {
        // None of its four named parameters has a matching use case declared in this block. Each
        // is resolved by type, which for anything other than ScreenEventsUseCase means outside
        // this scope.
        scoped {
            IntroductionViewModel(
                recommendationSharedPreferencesRepository = get(),
                processRecommended = get(),
                bookShelfSettingsUseCase = get(),
                userConfigPreferences = get()
            )
        }
        // Only one local definition backs this scope. It is built only if something resolved here
        // asks for its type.
        scoped { ScreenEventsUseCase(get()) }
    }
    //endregion

    //region Language
    scope<LanguageActivity> {
        // Three arguments against four local use cases. A local definition that no constructor in
        // the scope requests is never instantiated, because scoped instances are created on
        // demand.
        scoped { LanguageViewModel(get(), get(), get()) }
        scoped { LanguageSettingsUseCase(get()) }
        scoped { LanguageListUseCase(get()) }
        scoped { UserPreferencesUseCase(get()) }
        scoped { LanguageChangeUseCase(get()) }
    }
    //endregion

    //region Notification
    scope<NotificationFragment> {
        // Four arguments and three local use cases. At least one parameter comes from outside this
        // scope or repeats a local type.
        scoped { NotificationViewModel(get(), get(), get(), get()) }
        scoped { NotificationsListUseCase(get()) }
        scoped { NotificationsUseCase(get()) }
        scoped { NotificationsReadUseCase(get()) }
    }

    scope<NotificationInfoFragment> {
        // Two arguments with one local use case. If the parameter types differ, the second is
        // resolved outside this scope.
        scoped { NotificationInfoViewModel(get(), get()) }
        // Not the instance held by the NotificationFragment scope. Each of the two notification
        // screens builds its own.
        scoped { NotificationsUseCase(get()) }
    }

    // Declares the scope key without any definitions. Every get() made from a
    // NotificationsReceiver scope therefore resolves outside it.
    scope<NotificationsReceiver> {
    }
    //endregion

    //region More
    scope<MoreFragment> {
        // Five arguments and four local use cases. The local ones are created on this view model's
        // first construction and then reused for as long as the MoreFragment scope lives.
        scoped { MoreViewModel(get(), get(), get(), get(), get()) }
        scoped { ScreenEventsUseCase(get()) }
        scoped { MoreOptionsUseCase(get()) }
        scoped { AccountUseCase(get()) }
        scoped { MoreMenuUseCase(get()) }
    }
    //endregion

    //region Settings
    scope<SettingsScreenFragment> {
        // Eight named dependencies, while only three use cases are declared locally. Most of these
        // parameters must be supplied from outside this scope. A rename of a constructor parameter
        // breaks compilation here, not at runtime.
        scoped {
            SettingsScreenViewModel(
                sendHoldUseCase = get(),
                barcodeCardValidationUseCase = get(),
                processDeleteFollowedAuthor = get(),
                getPreviousActiveLibraryUC = get(),
                processLibraryMetadata = get(),
                inactivityUseCase = get(),
                userConfigPreferences = get(),
                userConfigDataSource = get()
            )
        }
        // A local definition, so any parameter of this type in the view model above gets this
        // scope's instance.
        scoped { SettingsScreenUseCase(get()) }
        scoped { SettingsPreferencesUseCase(get()) }
        scoped { ScreenEventsUseCase(get()) }
    }

    scope<SettingsHoldsFragment> {
        // Takes one dependency while five use cases are declared in this scope. The others are
        // only constructed if something resolved in this scope requests their types.
        scoped { SettingsHoldsViewModel(sendHoldUseCase = get()) }
        scoped { HoldsNotificationsUseCase(get()) }
        scoped { HoldsPreferencesUseCase(get()) }
        scoped { UserPreferencesUseCase(get()) }
        scoped { HoldsSettingsUseCase(get()) }
        // Uses the same named-argument form as the other scopes. A change to UserListsUseCase's
        // parameter names must be made in every copy of this block in the module.
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
    }

    scope<SettingsRecommendationsFragment> {
        // Three named dependencies, matched by type. Two local use cases sit in this block, and
        // any parameter type without a local definition resolves outside the scope.
        scoped {
            SettingsRecommendationsViewModel(
                recommendationSharedPreferencesRepository = get(),
                processRecommended = get(),
                bookShelfSettingsUseCase = get()
            )
        }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        // Built on first request and dropped when the SettingsRecommendationsFragment scope
        // closes.
        scoped { RecommendationsSettingsUseCase(get()) }
        scoped { RecommendationsPreferencesUseCase(get()) }
    }

    scope<SettingsBookshelvesFragment> {
        // Two named parameters against five local bookshelf use cases. Which local definitions
        // actually get built depends on the parameter types, since only requested types are
        // instantiated.
        scoped {
            SettingsBookshelvesViewModel(
                bookshelfListUseCase = get(), processBookshelfUseCase = get()
            )
        }
        scoped { BookshelvesListUseCase(get()) }
        scoped { BookshelvesVisibilityUseCase(get()) }
        scoped { BookshelvesSettingsUseCase(get()) }
        scoped { BookshelvesSyncUseCase(get()) }
        // Five bookshelf setting use cases live here, each a separate instance bound to this
        // fragment's scope.
        scoped { BookshelvesOrderUseCase(get()) }
    }
    //endregion

    //region Purchase Suggestions
    scope<PurchaseSuggestionsActivity> {
        // One named dependency. The scope also declares four use cases, each created only when its
        // type is requested.
        scoped { PurchaseSuggestionsViewModel(purchaseSuggestionsUseCase = get()) }
        scoped { PurchaseSuggestionsListUseCase(get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        // Declared separately from the list use case above it. Both are unique per
        // PurchaseSuggestionsActivity scope.
        scoped { PurchaseSuggestionUseCase(get()) }
        scoped { ScreenEventsUseCase(get()) }
    }
    //endregion

    //region Information WebView
    scope<InformationWebViewActivity> {
        // Its single named dependency has no use case of a clearly matching type in this block,
        // unless it shares ScreenEventsUseCase's type. Otherwise it comes from outside the scope.
        scoped {
            InformationWebViewViewModel(informationWebViewUseCase = get())
        }
        scoped { ScreenEventsUseCase(get()) }
    }
    //endregion

    //region Reminder
    scope<ReminderActivity> {
        // Four named dependencies and four local definitions. Each get() is matched by type, so
        // any parameter whose type is not among the local ones is resolved outside this scope.
        scoped {
            ReminderViewModel(
                reminderUseCase = get(),
                changeReminderUseCase = get(),
                remindersListUseCase = get(),
                deleteReminderUseCase = get()
            )
        }
        // Scoped to ReminderActivity, so it is separate from any reminder use case declared in the
        // settings reminder scope.
        scoped { ReminderUseCase(get()) }
        scoped { ChangeReminderUseCase(get()) }
        scoped { RemindersListUseCase(get()) }
        scoped { ScreenEventsUseCase(get()) }
    }

    scope<SettingsAddReminderActivity> {
        // One named dependency. ChangeReminderUseCase is declared in this block, but it is a
        // different instance from the one in the ReminderActivity scope.
        scoped { SettingsAddReminderViewModel(changeReminderUseCase = get()) }
        scoped { ChangeReminderUseCase(get()) }
        scoped { AddReminderUseCase(get()) }
        // Created only on demand, like every scoped definition here.
        scoped { ReminderSettingsUseCase(get()) }
    }
    //endregion

    //region UserList
    scope<UserListsActivity> {
        // The UserListsActivity scope declares nothing besides this view model. All nine
        // parameters, including the coroutine scope, are resolved outside it, and a missing one
        // fails only when the view model is first requested.
        scoped {
            UserListsViewModel(
                followedLibs = get(),
                processLibraryMetadata = get(),
                deleteFollowedLib = get(),
                switchLibUseCase = get(),
                checkConnectionUseCase = get(),
                changePreferredUserIdUseCase = get(),
                uiCoroutineScope = get(),
                followedLibBooksUseCase = get(),
                getPreviousActiveLibraryUC = get()
            )
        }
    }

    scope<FloatingListsActivity> {
        // One argument. A matching type would be the floating-lists use case in this block;
        // otherwise resolution goes outside the scope.
        scoped { FloatingListsViewModel(get()) }
        scoped { FloatingListsUseCase(get()) }
    }

    scope<OwnUserListsActivity> {
        scoped {
            // Four positional arguments alongside four local use cases. If the parameter types
            // match them, every dependency comes from this scope. Adding or removing a parameter
            // requires changing the number of get() calls.
            OwnUserListsViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        // Uses the named form, so it stays bound to newUserListRepository even if that constructor
        // gains parameters.
        scoped { CreateUserListUseCase(newUserListRepository = get()) }
        scoped { FollowUseCase(get()) }
        scoped { FavoritesUseCase(get()) }
    }

    scope<FollowedUserListsActivity> {
        // Three arguments with four local definitions available. Only the types actually requested
        // are constructed.
        scoped { FollowedUserListsViewModel(get(), get(), get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        scoped { FollowedUserListsUseCase(get()) }
        scoped { FollowedAuthorsUseCase(get()) }
        // A separate instance from the FollowUseCase in the OwnUserListsActivity scope, even
        // though both screens deal with lists.
        scoped { FollowUseCase(get()) }
    }

    scope<UserListDetailActivity> {
        scoped {
            // Three positional arguments, while this scope declares nine use cases. Any local use
            // case not requested by this view model or by another definition here is never
            // created.
            UserListDetailViewModel(
                get(),
                get(),
                get()
            )
        }
        scoped { UserListDetailUseCase(get()) }
        scoped { FollowUseCase(get()) }
        scoped { UserListRecordsUseCase(get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        // A distinct instance from the one in the UserListsDialogFragment scope. Scoped
        // definitions are never shared across scope keys.
        scoped { ProductAltUseCaseImpl(get()) }
        scoped { AppConfigUseCase(get()) }
        scoped { UserListFollowUseCase(get()) }
        scoped { UserListShareUseCase(get()) }
        scoped { RecordActionsUseCase(get()) }
    }
    //endregion

    scope<AuthorsActivity> {
        // Three arguments alongside five local use cases. Each get() picks the local instance when
        // its type matches, and otherwise resolves outside the scope.
        scoped { FollowedAuthorsDetailViewModel(get(), get(), get()) }
        scoped { FollowedAuthorsUseCase(get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        scoped { AuthorDetailUseCase(get()) }
        scoped { AuthorRecordsUseCase(get()) }
        scoped { FollowUseCase(get()) }
    }

    scope<FavoritesFragment> {
        // Four positional arguments and four local use cases, all bound to this fragment's scope
        // lifetime.
        scoped { FavoritesViewModel(get(), get(), get(), get()) }
        scoped { FavoritesUseCase(get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        scoped { FavoritesListUseCase(get()) }
        scoped { FollowUseCase(get()) }
    }

    scope<SplashActivity> {
        // Two arguments and five local use cases. Each startup use case is built only if something
        // in this scope requests its type.
        scoped { SplashViewModel(get(), get()) }
        scoped { LoginStatusUseCase(get()) }
        scoped { SplashUseCase(get()) }
        scoped { RemoteConfigUseCase(get()) }
        scoped { AppVersionUseCase(get()) }
        scoped { SessionUseCase(get()) }
    }

    scope<ChangePassActivity> {
        // Four arguments and three local use cases. At least one parameter comes from outside this
        // scope or repeats a local type.
        scoped { ChangePassViewModel(get(), get(), get(), get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        scoped { ChangePasswordUseCase(get()) }
        scoped { PasswordRulesUseCase(get()) }
    }

    scope<SignUpActivity> {
        scoped {
            // No use cases are declared in this scope, so all five named dependencies are resolved
            // outside it.
            SignUpViewModel(
                signUpUseCase = get(),
                validateUser = get(),
                validateBarcode = get(),
                gaHelper = get(),
                libraryPreferences = get()
            )
        }
    }

    scope<DeactivateActivity> {
        scoped {
            // Two positional arguments with four local use cases declared below.
            DeactivateViewModel(
                get(),
                get()
            )
        }
        scoped { DevicesListUseCase(get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        scoped { AccountUseCase(get()) }
        scoped { DeactivateUseCase(get()) }
        // Both device use cases here are scoped to DeactivateActivity and are discarded with it.
        scoped { DeactivateDeviceUseCase(get()) }
    }

    scope<ValidateCodeFragment> {
        // Four arguments and two local use cases, so at least two parameters either repeat a local
        // type or are resolved outside this scope.
        scoped { ValidateCodeViewModel(get(), get(), get(), get()) }
        scoped { ScreenEventsUseCase(get()) }
        scoped { ValidateCodeUseCase(get()) }
    }

    //region Bookshelf Fragment
    scope<BookshelfFragment> {
        // Nineteen constructor arguments. The sixteen use cases declared in this block all share
        // the BookshelfFragment scope's lifetime, and each is built only when first requested.
        scoped {
            // Positional get() calls are matched to parameters by type, not by position. Two
            // parameters of the same type receive the same scoped instance.
            BookshelfViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        scoped { BookshelfLoansUseCase(get()) }
        scoped { BookshelfDownloadUseCase(get()) }
        scoped { ScreenEventsUseCase(get()) }
        scoped { BookshelfUseCase(get()) }
        scoped { BookshelfSortUseCase(get()) }
        scoped { BookshelfSyncUseCase(get()) }
        scoped { BookshelfRenewUseCase(get()) }
        scoped { AccountUseCase(get()) }
        scoped { BookshelfFilterUseCase(get()) }
        scoped { BookshelfSearchUseCase(get()) }
        scoped { BookshelfHoldsUseCase(get()) }
        scoped { BookshelfHistoryUseCase(get()) }
        scoped { BookshelfRecordsUseCase(get()) }
        scoped { RecordActionsUseCase(get()) }
        scoped { RecordInfoUseCase(get()) }
        // Like every use case in this block, it is built only when first requested through this
        // fragment's scope.
        scoped { BookshelfReturnUseCase(get()) }
    }
    //endregion

    //region UserList edit
    scope<EditUserListActivity> {
        // Three arguments and four local use cases.
        scoped { EditUserListViewModel(get(), get(), get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        scoped { EditUserListUseCase(get()) }
        // The same named form as in the UserListsDialogFragment scope, but a separate instance
        // tied to EditUserListActivity.
        scoped { ProductUseCaseImpl(productRepository = get()) }
        scoped { UserListCoverUseCase(get()) }
    }

    scope<SelectCoverDialogFragment> {
        // Its only dependency has no local definition, because this scope declares just the view
        // model. It always resolves outside this scope.
        scoped { SelectCoverViewModel(get()) }
    }
    //endregion

    //region External link
    scope<ExternalLinkActivity> {
        // Two arguments. The local ExternalLinkUseCase and UserListsUseCase are used when the
        // parameter types match them.
        scoped { ExternalLinkViewModel(get(), get()) }
        scoped { ExternalLinkUseCase(get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
    }
    //endregion

    //region Toolbar
    scope<UserAccountFragment> {
        scoped {
            // Six positional get() calls; each resolves by its parameter's type, so the count
            // must match the constructor.
            UserAccountViewModel(get(), get(), get(), get(), get(), get())
        }
        // Five use cases are declared for a six-argument view model. At least one parameter is
        // resolved outside this scope or repeats a local type.
        scoped { UserProfileUseCase(get()) }
        scoped { UserLibrariesUseCase(get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        scoped { UserAccountUseCase(get()) }
        scoped { AccountUseCase(get()) }
    }

    scope<InvitationsFragment> {
        scoped {
            // Five positional arguments and four local use cases.
            InvitationsViewModel(get(), get(), get(), get(), get())
        }
        scoped { AcceptInvitationUseCase(get()) }
        scoped { RejectInvitationUseCase(get()) }
        scoped { InvitationsUseCase(get()) }
        scoped { ScreenEventsUseCase(get()) }
    }
    //endregion

    //region Ranking
    scope<BadgesDetailFragment> {
    }

    scope<ResumeRankingFragment> {
        scoped {
            // Four positional arguments, but this scope declares only ResumeRankingUseCase. At
            // least three parameters resolve outside it, unless several share that type.
            ResumeRankingViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
        scoped { ResumeRankingUseCase(get()) }
    }

    scope<PointsMoreInformationActivity> {
        scoped {
            // Three arguments with one local use case. The rest are resolved outside this scope
            // unless they share its type.
            PointsMoreInformationViewModel(get(),
                get(),
                get()
            )
        }
        scoped { PointsInfoUseCase(get()) }
    }

    scope<RankingsActivity> {
        scoped {
            // None of the three arguments has a ranking use case in this block. Only
            // ScreenEventsUseCase is local, so anything else comes from outside the scope.
            RankingsViewModel(
                get(),
                get(),
                get()
            )
        }
        scoped { ScreenEventsUseCase(get()) }
    }

    scope<RankingFragment> {
        scoped {
            // Three arguments with two local use cases.
            RankingViewModel(
                get(),
                get(),
                get()
            )
        }
        scoped { RankingUseCase(get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
    }

    scope<ScoreDetailsActivity> {
        scoped {
            // A single dependency. ScoreDetailsUseCase is the only local candidate.
            ScoreDetailsViewModel(
                get()
            )
        }
        scoped { ScoreDetailsUseCase(get()) }
    }

    scope<BadgesFragment> {
        scoped {
            // Two arguments and one local use case.
            BadgesViewModel(
                get(),
                get()
            )
        }
        scoped { BadgesUseCase(get()) }
    }
    //endregion

    //region Catalog Fragment and challenges
    scope<CatalogFragment> {
        scoped {
            // Four positional dependencies; the three catalog use cases below are scoped to this
            // fragment and rebuilt for every new CatalogFragment scope.
            CatalogViewModel(get(),
                get(),
                get(),
                get())
        }
        // One of three catalog use cases built fresh for each new CatalogFragment scope.
        scoped { CatalogUseCase(get()) }
        scoped { CatalogCarouselsUseCase(get()) }
        scoped { CatalogBannersUseCase(get()) }
    }

    scope<ChallengesMainFragment> {
        // This scope declares nothing else, so both dependencies resolve outside it.
        scoped { ChallengesMainViewModel(get(), get()) }
    }

    scope<ActiveChallengesFragment> {
        scoped {
            // The same definition also appears in the ChallengesMainTabletFragment scope. The two
            // scopes build unrelated instances, each backed by its own copies of the challenge use
            // cases.
            ActiveChallengesViewModel(get(), get(), get(), get())
        }
        scoped { ChallengesProgressUseCase(get()) }
        scoped { ActiveChallengesUseCase(get()) }
    }

    scope<HistoryChallengesFragment> {
        scoped {
            // One argument, while three history-related use cases are declared below. Only those
            // whose types are requested get built.
            HistoryChallengesViewModel(get())
        }
        scoped { FinishedChallengesUseCase(get()) }
        scoped { ExpiredChallengesUseCase(get()) }
        scoped { ChallengesHistoryUseCase(get()) }
    }

    scope<AddChallengeFragment> {
        scoped {
            // Two arguments with one local use case.
            AddChallengeViewModel(get(), get())
        }
        scoped { AddChallengeUseCase(get()) }
    }

    scope<ChallengesMainTabletFragment> {
        scoped {
            // Inside the tablet fragment's scope, this view model and the history one below share
            // the same scoped use-case instances declared in this block.
            ActiveChallengesViewModel(get(), get(), get(), get())
        }
        scoped {
            // Shares this scope's FinishedChallengesUseCase, ExpiredChallengesUseCase and
            // ChallengesHistoryUseCase with any other definition here that requests them.
            HistoryChallengesViewModel(get())
        }
        scoped { FinishedChallengesUseCase(get()) }
        scoped { ExpiredChallengesUseCase(get()) }
        scoped { ChallengesHistoryUseCase(get()) }
        scoped { ChallengesProgressUseCase(get()) }
        scoped { ActiveChallengesUseCase(get()) }
    }
    //endregion

    //region Catalog banners
    scope<BannerItemFragment> {
        // No local definitions; the view model takes no arguments.
        scoped { CatalogBannerItemViewModel() }
    }

    scope<BannerChallengeActiveFragment> {
        scoped {
            // Takes no arguments, so nothing in this scope or outside it is needed.
            BannerChallengeActiveViewModel()
        }
    }
    //endregion

    scope<ReportIssueActivity> {
        // This scope declares only the view model, so its dependency is resolved outside the
        // scope.
        scoped { ReportIssueViewModel(get()) }
    }

    scope<SearchWordFragment> {
        // No local use cases are declared. The single dependency is resolved outside this scope.
        scoped { SearchWordViewModel(get()) }
    }

    scope<RecoverPassActivity> {
        // Three arguments with one local use case.
        scoped { RecoverPassViewModel(get(), get(), get()) }
        scoped { RecoverPassUseCase(get()) }
    }

    scope<RecordRssDetailActivity> {
        // Three arguments with one local use case. RecordRssUseCase is the only local match.
        scoped { RecordRssDetailViewModel(get(), get(), get()) }
        scoped { RecordRssUseCase(get()) }
    }

    scope<ChangePasswordFragment> {
        // Three arguments and two local use cases. This ChangePasswordUseCase is separate from the
        // one in the ChangePassActivity scope.
        scoped { ChangePasswordViewModel(get(), get(), get()) }
        scoped {
            UserListsUseCase(
                userListsDefinitionStatus = get(),
                userListRepository = get()
            )
        }
        scoped { ChangePasswordUseCase(get()) }
    }

    scope<OnboardingActivity> {
        // Six arguments and five local use cases. At least one comes from outside this scope or
        // repeats a local type.
        scoped { OnboardingViewModel(get(), get(), get(), get(), get(), get()) }
        scoped { OnboardingQuestionsUseCase(get()) }
        scoped { OnboardingAnswersUseCase(get()) }
        scoped { OnboardingStatusUseCase(get()) }
        scoped { OnboardingTopicsUseCase(get()) }
        scoped { GamificationProfileUseCase(get()) }
    }

    scope<QuestionFragment> {
        // Takes no arguments, so nothing needs resolving for it.
        scoped { QuestionViewModel() }
    }

    scope<StatisticsFragment> {
        scoped {
            // The same definition appears in the StatisticsTabletFragment scope. Each scope builds
            // its own view model and use cases.
            StatisticsViewModel(get(), get(), get())
        }
        scoped { StatisticsUseCase(get()) }
        scoped { RecordInfoUseCase(get()) }
    }

    scope<StatisticsTabletFragment> {
        scoped {
            // Separate from the StatisticsFragment instance, with its own StatisticsUseCase and
            // RecordInfoUseCase.
            StatisticsViewModel(get(), get(), get())
        }
        scoped { StatisticsUseCase(get()) }
        scoped { RecordInfoUseCase(get()) }
    }

    scope<StatisticsLatestUseFragment> {
        scoped {
            // No local use cases, so all three arguments are resolved outside this scope.
            StatisticsLatestUseViewModel(get(), get(), get())
        }
    }

    scope<StatisticsTotalFragment> {
        scoped {
            // Like the latest-use scope, it declares no use cases, so every argument resolves
            // outside it.
            StatisticsTotalViewModel(get(), get(), get())
        }
    }
}
