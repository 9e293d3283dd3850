package app.di

import app.usecase.BannerDetailUseCase
import app.usecase.BannerEnabledUseCase
import app.usecase.BannerListUseCase
import org.koin.dsl.module
import repository.CatalogRepository
import xs.CatalogAdapter

/** The catalog screen's repository, use cases and the adapter its view model injects. */
val catalogModule = module {
    factory { CatalogRepository(get(), get()) }
    factory { BannerListUseCase(get()) }
    factory { BannerEnabledUseCase(get()) }
    factory { BannerDetailUseCase(get()) }
    factory { CatalogAdapter() }
}
