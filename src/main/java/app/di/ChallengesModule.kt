package app.di

import challengesdata.DeleteChallengeUseCase
import org.koin.dsl.module

/** The challenge screens' use case that ViewModelModule's scopes do not hold. */
val challengesModule = module {
    factory { DeleteChallengeUseCase(get()) }
}
