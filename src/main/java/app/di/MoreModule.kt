package app.di

import org.koin.dsl.module
import usecases.BarcodeCardValidationUseCase
import usecases.GetPreviousActiveLibraryUC
import usecases.InactivityUseCase
import usecases.ProcessDeleteFollowedAuthor
import usecases.ProcessLibraryMetadata
import wo.GetClientLibrary
import wo.GetConfiguration
import wo.GetVisibilityItemsMore

/**
 * The use cases of the More menu's view model, and those that SettingsScreenViewModel takes by
 * named argument and no scope of ViewModelModule declares.
 */
val moreModule = module {
    factory { GetConfiguration(get()) }
    factory { GetClientLibrary(get(), get(), get()) }
    factory { GetVisibilityItemsMore(get()) }
    factory { BarcodeCardValidationUseCase(get()) }
    factory { ProcessDeleteFollowedAuthor(get()) }
    factory { GetPreviousActiveLibraryUC(get()) }
    factory { ProcessLibraryMetadata(get()) }
    factory { InactivityUseCase(get()) }
}
