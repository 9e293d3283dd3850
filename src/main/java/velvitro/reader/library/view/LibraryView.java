/*
 * Declares the calls the library presenter makes on its screen: row-level list changes, progress
 * and message display, confirmation prompts and opening books. Each confirm method takes a
 * ConfirmAction that the view runs only when the user accepts.
 */
package velvitro.reader.library.view;

import loans.Loan;

import bookmarks.Bookmark;

import itemviews.ItemView;

public interface LibraryView {

    void showError(final String str);

    ItemView findItemView(Loan loan);

    void showLoadingPopUp();

    void setContentVisible(boolean isLibraryEmpty);

    void hideProgress();

    void navigateTo(String id);

    void hideRefreshing();

    void removeItem(int pos);

    void updateItem(int pos);

    void showItemMenu(Loan loan);

    void insertItem(int pos);

    void reloadItems();

    void hideDialog();

    void showLoanExtended();

    void confirmDelete(String title, ConfirmAction action);

    void showDeletingLoan();

    void confirmDownload(ConfirmAction action, long size);

    void confirmDownloadBundle(ConfirmAction confirmDownload);

    void confirmStreaming(ConfirmAction action);

    void confirmReturnLoan(ConfirmAction action);

    void showReturningLoan();

    void showLoanDetails(Loan loan);

    void showPreview(Loan loan);

    void showBookInfo(Bookmark bookmark);

    void showIncompatibleDevice();

    void showFreeDownloadNotCompatible();

    void showNotEnoughSpace();

    void openBook(Loan loan, String actionUri, boolean isSampleResource);

    void showStreamingUnavailable();

    void showMessage(String title, String message);

    void showDownloadOptions(Loan loan, boolean isFree);

    void showSortDialog(int currentIndex);

    void showDownloadError();

    void showNoInternetStreaming();

    void showDownloadInProgress();

    void showOpenResourceError(String string);

    void showWarning(String msgWarning);

    void showDownloading();

    void showDownloadCompleted();

    /**
     * A callback with no arguments or result; the view calls run from the positive button of a
     * confirm dialog.
     */
    interface ConfirmAction {
        void run();
    }
}
