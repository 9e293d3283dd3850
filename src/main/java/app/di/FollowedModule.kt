package app.di

import adapters.BookClubAdapter
import bookclubdomain.GetBookClubCarouselUseCase
import bookclubdomain.GetBookClubUrlUseCase
import org.koin.dsl.module

/** The book club's use cases and the adapter its view model injects. */
val followedModule = module {
    factory { GetBookClubCarouselUseCase(get(), get()) }
    factory { GetBookClubUrlUseCase(get(), get()) }
    factory { BookClubAdapter() }
}
