/*
 * Registers the bookshelf classes with Koin. Most are factories built anew on each injection, with
 * each get() resolved by parameter type from the loaded modules.
 */
package app.di

import bookshelf.LoanRepository
import fp.CancelDownload
import fp.DownloadRecord
import fp.SaveFreeRecord
import it.CustomSheetAdapter
import ms.DownloadRecordService
import org.koin.dsl.module
import pp.GetRecordById
import us.BookshelfAdapter
import wo.GetLocalUserId
import wo.IsKB
import wo.ReturnLoan
import zo.DeleteDownloadedFile
import zo.GetLoanByRecordId
import zo.GetLoansRecords
import zo.GetSettingsDownloadLimitSize
import zo.GetSettingsDownloadType
import zo.IsSettingsDownloadOnlyWifi
import zo.OpenRecord
import zo.RenewLoan

/**
 * The bookshelf's loans repository, download service, use cases (GetConfiguration and
 * GetClientLibrary are moreModule's), and the adapters of its rows and of its options menu.
 */
val bookshelfModule = module {
    // A single, so every holder shares one repository, and the loans it caches are the ones
    // LoanChecker reads through cachedLoan.
    single { LoanRepository(get(), get(), get(), get()) }
    // Also one instance shared by every injection of the download service.
    single { DownloadRecordService(get(), get()) }
    factory { BookshelfAdapter() }
    factory { CustomSheetAdapter() }
    factory { GetLocalUserId(get()) }
    factory { GetLoansRecords(get(), get()) }
    factory { RenewLoan(get()) }
    factory { DeleteDownloadedFile(get(), get()) }
    factory { ReturnLoan(get()) }
    factory { DownloadRecord(get()) }
    factory { OpenRecord(get(), get(), get()) }
    factory { CancelDownload(get(), get()) }
    factory { SaveFreeRecord(get()) }
    factory { IsSettingsDownloadOnlyWifi(get()) }
    factory { GetSettingsDownloadLimitSize(get()) }
    factory { GetSettingsDownloadType(get()) }
    factory { GetLoanByRecordId(get()) }
    // Takes no dependency, so it is built without get().
    factory { IsKB() }
    factory { GetRecordById(get()) }
}
