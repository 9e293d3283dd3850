package app.di

import ip.GetHistoryList
import ip.PostRequestHold
import org.koin.dsl.module
import wo.GetHoldsList
import wo.PostCheckoutLoan
import xt.HistoryAdapter

/** The history screen's use cases and the adapter its view model injects. */
val historyModule = module {
    factory { GetHistoryList(get(), get()) }
    factory { PostCheckoutLoan(get()) }
    factory { PostRequestHold(get()) }
    factory { GetHoldsList(get()) }
    factory { HistoryAdapter() }
}
