package app.di

import it.CustomListsAdapter
import listsdata.NewUserListRepository
import org.koin.dsl.module
import purchasesuggestionsdata.PurchaseSuggestionsUseCase
import reminderdata.DeleteReminderUseCase
import usecases.ActivateHoldUseCase
import usecases.UserListsDefinitionStatus
import usecases.UserListRepository
import usecases.BookShelfSettingsUseCase
import usecases.DeleteHoldUseCase
import usecases.InformationWebViewUseCase
import usecases.ProcessBlacklisted
import usecases.ProcessHolds
import usecases.ProcessRecommended
import usecases.RecommendationSharedPreferencesRepository
import usecases.SendHoldUseCase

/**
 * The use cases that ViewModelModule's view models take by named argument and that no scope of it
 * declares, for the screens that the More rows and the login open.
 */
val screensModule = module {
    // The lists use cases of many screen scopes take these from the root.
    factory { UserListsDefinitionStatus(get()) }
    factory { NewUserListRepository(get()) }
    factory { UserListRepository(get()) }
    factory { CustomListsAdapter() }
    factory { ProcessHolds(get()) }
    factory { ProcessBlacklisted(get()) }
    factory { SendHoldUseCase(get()) }
    factory { DeleteHoldUseCase(get()) }
    factory { ActivateHoldUseCase(get()) }
    factory { RecommendationSharedPreferencesRepository(get()) }
    factory { ProcessRecommended(get()) }
    factory { BookShelfSettingsUseCase(get()) }
    factory { PurchaseSuggestionsUseCase(get()) }
    factory { InformationWebViewUseCase(get()) }
    factory { DeleteReminderUseCase(get()) }
}
