package velvitro.reader.library.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import loans.Loan;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.velvitro.bibliotheek.R;

import utils.ColorUtils;

import bookmarks.Bookmark;

import presenters.LibraryPresenter;

import opener.BookOpener;

import layoutmanagers.TutorsLayoutManager;

import itemviews.ItemView;

import java.util.ArrayList;
import java.util.List;

import analytics.Checks;

import velvitro.reader.base.view.App;
import velvitro.reader.library.presenter.adapter.model.LibraryViewHolder;
import velvitro.reader.main.BaseFragment;
import velvitro.reader.main.view.MainView;

import downloads.DownloadDialog;
import messages.MessageDialog;
import loandetails.LoanDialog;
import device.DeviceCapabilities;
import app.resources.ResourceCompat;
import dialogs.ListDialogAdapter;
import dialogs.AlertDialogBuilder;
import tabs.CatalogTab;

/**
 * Bookshelf screen driven by LibraryPresenter through LibraryView; adapter and refresh changes are
 * posted with runOnUiThread rather than applied directly.
 */
public class LibraryFragment extends BaseFragment implements LibraryView {

    @BindView(R.id.library_list) RecyclerView mLibraryRecyclerView;
    @BindView(R.id.librarySwipeRefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.library_empty) View libraryEmpty;
    @BindView(R.id.loading_view) View loadingView;

    @BindString(R.string.BOOKSHELF_SECTION_TITLE) String mTitle;
    @BindString(R.string.ALERT_TITLE_ATTENTION) String strTitleDownloadBook;
    @BindString(R.string.BOOKSHELF_CONFIRM_DOWNLOAD) String strDownloadBook;
    @BindString(R.string.STRING_MENU_SPINNER_RETURN_LOAN_LABEL) String strReturnLoanLabel;
    @BindString(R.string.STRING_MENU_SPINNER_DELETING_LOAN_LABEL) String strDeletingLoanLabel;
    @BindString(R.string.MENU_POPUP_INFORMATION_LABEL) String strInformationPopUpLabel;
    @BindString(R.string.STRING_MENU_POPUP_DELETE_LABEL) String strDeletePopUpLabel;
    @BindString(R.string.STRING_MENU_POPUP_RETURN_LOAN_LABEL) String strReturnLoanPopUpLabel;
    @BindString(R.string.STRING_POPUP_MESSAGE_LOADING) String strLoadingPopUpLabel;
    @BindString(R.string.STRING_DELETE_TITLE_ITEM) String mLabelDeleteTitleItem;
    @BindString(R.string.BOOKSHELF_SUCCESSFUL_DOWNLOAD) String msgDownloadCompleted;
    @BindString(R.string.BOOKSHELF_DOWNLOADING) String msgDownloading;
    @BindString(R.string.BOOKSHELF_DAMAGED_FILE) String msgFileError;
    @BindString(R.string.BOOKSHELF_FAILED_DOWNLOAD) String msgDownloadError;

    /**
     * Final and created along with the fragment, so it is never null; it holds this fragment as
     * its view from construction on, before any view is bound.
     */
    private final LibraryPresenter presenter = new LibraryPresenter(this);
    private View rootView;
    private MainView mainHost;
    String[] sortOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library_layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MainView; any other host fails here with a
        // ClassCastException.
        mainHost = (MainView) context;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so this screen's entries replace, rather than join, items already in the
        // menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.library_menu_items, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Every @BindView and @BindString field stays null until this bind, and all the steps
        // below depend on it.
        ButterKnife.bind(this, rootView);
        setToolbarTitle(mTitle, false);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);

        mLibraryRecyclerView.setLayoutManager(new TutorsLayoutManager(mContext));
        mLibraryRecyclerView.setAdapter(presenter.getAdapter());
        mLibraryRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        final DividerItemDecoration itemDecorator =
            new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable divider = ResourceCompat.getDrawable(getActivity(), R.drawable.line_divider);
        itemDecorator.setDrawable(divider);
        mLibraryRecyclerView.addItemDecoration(itemDecorator);

        mSwipeRefreshLayout.setColorSchemeColors(ResourceCompat.getColor(mContext,
            R.color.app_color));
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourceCompat.getColor(mContext,
            R.color.transparent));

        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // Order matters: the index here is the sort order handed to showSortDialog and passed back
        // to presenter.setSortOrder, so picking the author entry gives 1.
        sortOptions = new String[] {
                                    getString(R.string.STRING_TITLE_ORDER),
                                    getString(R.string.STRING_AUTHOR),
            getString(R.string.STRING_READING)
        };

        // Add an empty message to show when there are no books in the bookshelf
        final TextView emptyTextView =
            libraryEmpty.findViewById(R.id.text_empty_message);
        emptyTextView.setText(R.string.BOOKSHELF_EMPTY);

        return rootView;
    }

    private void onRefresh() {
        // The spinner is shown at once and stays on until hideRefreshing is called.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.refreshLibrary();
    }

    public void pausePresenter() {
        if (presenter != null){
            presenter.pause();
        }
    }

    public LibraryPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setContentVisible(boolean visible) {
        runOnUiThread(()->applyContentVisible(visible));
    }

    private void applyContentVisible(boolean visible) {
        // True hides the list and shows the empty message; the loading view is hidden either way.
        mLibraryRecyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        libraryEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void removeItem(int position) {
        // The null check runs on the calling thread before the post, and the posted step does not
        // check again.
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            runOnUiThread(()-> removeAdapterItem(position));
        }
    }

    private void removeAdapterItem(int position) {
        mLibraryRecyclerView.getAdapter().notifyItemRemoved(position);
    }

    @Override
    public void updateItem(int position) {
        // Same check-then-post pattern as removeItem.
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            runOnUiThread(()-> updateAdapterItem(position));
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        if (item.getItemId() == R.id.sort_item) {
            // Sorting is refused with a snackbar while the presenter reports a download in
            // progress.
            if (presenter == null || !presenter.isDownloading()) {
                presenter.onSortClicked();
            } else {
                showOrderingInProgress();
            }
            // Only the sort item is consumed; any other item returns false and is left to other
            // handlers.
            consumed = true;
        }
        return consumed;
    }

    @Override
    public void insertItem(int position) {
        // Same check-then-post pattern as removeItem.
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            runOnUiThread(()-> insertAdapterItem(position));
        }
    }

    private void insertAdapterItem(int position) {
        mLibraryRecyclerView.getAdapter().notifyItemInserted(position);
    }

    private void updateAdapterItem(int position) {
        mLibraryRecyclerView.getAdapter().notifyItemChanged(position);
    }

    @Override public void navigateTo(String id) {
        mainHost.navigateTo(id, CatalogTab.USER_SCREENS);
    }

    @Override
    public void reloadItems() {
        // Same check-then-post pattern as removeItem.
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            runOnUiThread(this::notifyAdapterChanged);
        }
    }

    private void notifyAdapterChanged() {
        mLibraryRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void hideRefreshing() {
        // With no context the request is dropped and the spinner keeps its current state.
        if (mContext != null) {
            runOnUiThread(this::hideRefresh);
        }
    }

    private void hideRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadingPopUp() {
        showProgressDialog("", strLoadingPopUpLabel);
    }

    @Override public void hideDialog() {
        super.hideProgress();
    }

    @Override public void showMessage(String title, String message) {
        // Any progress dialog is closed first so it does not stay on screen under the message.
        hideProgress();
        MessageDialog messageDialog = new MessageDialog(mContext, title, message);
        messageDialog.show();
    }

    @Override public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void showWarning(final String msgWarning) {
        mainHost.showWarning(msgWarning);
    }

    @Override public void confirmReturnLoan(final ConfirmAction action) {
        showConfirmDialog(-1, R.string.BOOKSHELF_RETURN_LOAN, R.string.CONFIRM_RETURN_LOAN, (dialog, which)->onReturnConfirmed(action, dialog, which), R.string.REUSABLE_KEY_CANCEL, (dialog, which)-> dismissReturnDialog(dialog, which));
    }

    private static void onReturnConfirmed(final ConfirmAction action, final DialogInterface dialog,
        final int which) {
        action.run();
    }

    private static void dismissReturnDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    @Override public void confirmDownloadBundle(final ConfirmAction action) {
        showConfirmDialog(R.string.ALERT_TITLE_ATTENTION, R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE, R.string.REUSABLE_KEY_ACCEPT, (dialog, which)->onDownloadConfirmed(action, dialog, which), R.string.REUSABLE_KEY_CANCEL, (dialog, which)->dismissDownloadDialog(dialog, which));
    }

    private static void onDownloadConfirmed(final ConfirmAction action, final DialogInterface dialog,
        final int which) {
        // The action runs before the dialog is dismissed, so it executes while the dialog is still
        // showing.
        action.run();
        dialog.dismiss();
    }

    private static void dismissDownloadDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    @Override public void confirmStreaming(final ConfirmAction action) {
        showConfirmDialog(R.string.ALERT_TITLE_ATTENTION, R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE, R.string.REUSABLE_KEY_ACCEPT, (dialog, which)->onStreamingConfirmed(action, dialog, which), R.string.REUSABLE_KEY_CANCEL, (dialog, which)->dismissStreamingDialog(dialog, which));
    }

    private static void onStreamingConfirmed(final ConfirmAction action, final DialogInterface dialog,
        final int which) {
        // Same order as the download confirmation: the action runs first, then the dialog is
        // dismissed.
        action.run();
        dialog.dismiss();
    }

    private static void dismissStreamingDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    @Override public void confirmDownload(final ConfirmAction action, final long length) {
        // The byte count is turned into display text and substituted into the confirm-download
        // format string.
        final String quantity = ColorUtils.formatFileSize(length);
        final String mensaje = String.format(strDownloadBook, quantity);
        showConfirmDialog(strTitleDownloadBook, mensaje, R.string.REUSABLE_KEY_ACCEPT, (dialog, which)->onDownloadAccepted(action, dialog, which), R.string.REUSABLE_KEY_CANCEL, (dialog, which)->dismissDownloadCancel(dialog, which));
    }

    @Override public void confirmDelete(final String item, final ConfirmAction action) {
        String mensaje;
        String titulo = getString(R.string.STRING_DELETE_ITEM);
        // The item name fills the placeholder of the delete-title format string.
        mensaje = String.format(mLabelDeleteTitleItem, item);
        showConfirmDialog(titulo, mensaje, R.string.CONFIRM_DELETE_LOAN, (dialog, which)->onDeleteConfirmed(action, dialog, which), R.string.REUSABLE_KEY_CANCEL, (dialog, which)->dismissDeleteDialog(dialog, which));
    }

    private static void onDeleteConfirmed(final ConfirmAction action, final DialogInterface dialog,
        final int which) {
        action.run();
    }

    private static void dismissDeleteDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    @Override public void showLoanExtended() {
        // Without an activity there is no content view to anchor the snackbar to, so nothing is
        // shown.
        if (getActivity() != null) {
            final Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                R.string.BOOKSHELF_TOAST_LOAN_EXTENDED, Snackbar.LENGTH_LONG);

            snackbar.show();
        }
    }

    @Override public void showDownloadOptions(final Loan loan, final boolean isDownloadCompatible) {

        // No dialog is shown for a null loan or an empty record id; the dialog receives the
        // inverse of isDownloadCompatible.
        if (loan != null){
            if (!loan.getRecordId().isEmpty()) {
                DownloadDialog downloadDialog =
                    new DownloadDialog(mContext, loan.getRecordId(), !isDownloadCompatible,
                        presenter.getDownloadFormats(loan));
                downloadDialog.show();
            }
        }

    }

    @Override
    public void showLoanDetails(Loan loan) {
        LoanDialog loanDialog = new LoanDialog(mContext, loan.getStartDate(), loan.getEndDate());
        loanDialog.show();
    }

    @Override
    public void showDownloadError() {
        // The progress dialog is hidden first; this snackbar uses the color_101 background, as the
        // file-error snackbar does.
        hideProgress();
        final Snackbar snackbar = Snackbar.make(rootView, msgDownloadError, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getContext().getResources().getColor(R.color.color_101));
        snackbar.show();
    }

    private static void onDownloadAccepted(final ConfirmAction action, final DialogInterface dialog,
        final int which) {
        // The action runs before the dismiss, as in the other download confirmations.
        action.run();
        dialog.dismiss();
    }

    private static void dismissDownloadCancel(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    @Override public void showDeletingLoan() {
        showProgressDialog("", strDeletingLoanLabel);
    }

    @Override public void showDownloadInProgress() {
        Snackbar.make(rootView, R.string.BOOKSHELF_ERROR_DOWNLOAD_IN_PROGRESS, Snackbar.LENGTH_LONG).show();
    }

    @Override public void showOpenResourceError(String id) {
        // Throws for a null id, which is why openBook passes an empty id when it has no loan.
        Checks.checkNotNull(id, "NULL");
        showMessage(getString(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE));
    }

    @Override public void showItemMenu(final Loan loan) {

        // Labels and icons are built in step, so index i of one matches index i of the other;
        // Information always comes first, while Delete and Return appear only when the presenter
        // allows them.
        List<String> labels = new ArrayList<>();
        labels.add(strInformationPopUpLabel);

        List<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.i_info_24);

        if (presenter.canDelete(loan)) {
            labels.add(strDeletePopUpLabel);
            icons.add(R.drawable.i_delete_24);
        }
        if (presenter.canReturn(loan)) {
            labels.add(strReturnLoanPopUpLabel);
            icons.add(R.drawable.i_loan_24);
        }

        final ListAdapter adapter = new ListDialogAdapter(getContext(), labels, icons);

        new AlertDialogBuilder(mContext)
            .setTitle("")
            .setAdapter(adapter, (d, which)->onPopupItemSelected(adapter, loan, d, which))
            .show();
    }

    private void onPopupItemSelected(ListAdapter adapter, Loan loan,
        DialogInterface dialog, int which) {

        // Entries are matched by label text, ignoring case, not by index, because the positions of
        // Delete and Return shift with which optional entries were added. An entry that matches no
        // label does nothing.
        if (adapter.getItem(which)
            .toString()
            .equalsIgnoreCase(strInformationPopUpLabel)) {
            presenter.showInformation(loan.getRecord());
        } else if (adapter.getItem(which)
            .toString()
            .equalsIgnoreCase(strDeletePopUpLabel)) {
            presenter.deleteLoan(loan);
        } else if (adapter.getItem(which)
            .toString()
            .equalsIgnoreCase(strReturnLoanPopUpLabel)) {
            presenter.returnLoan(loan);
        }
    }

    @Override public void showDownloading() {
        Snackbar.make(rootView, msgDownloading, Snackbar.LENGTH_SHORT).show();
    }

    @Override public void showDownloadCompleted() {
        Snackbar.make(rootView, msgDownloadCompleted, Snackbar.LENGTH_SHORT).show();
    }

    @Override public void showReturningLoan() {
        showProgressDialog("", strReturnLoanLabel);
    }

    @Override
    public void showNoInternetStreaming() {
        showMessage(getString(R.string.ERROR_NO_INTERNET_NO_STREAMING));
    }

    @Override public void showIncompatibleDevice() {
        showMessage(getString(R.string.ERROR_TITLE_NOT_COMPATIBLE_WITH_DEVICE));
    }

    @Override public void showNotEnoughSpace() {
        showMessage(R.string.BOOKSHELF_NOT_ENOUGH_SPACE);
    }

    @Override public void showPreview(final Loan loan) {
        new MessageDialog(mContext, loan.getResource()
            .getInfo()
            .getTitle(), loan.getDescription()).show();
    }

    @Override public void showBookInfo(final Bookmark loanBookmark) {
        if (loanBookmark != null) {
            if (mainHost != null) {
                mainHost.openBookInfo(loanBookmark);
            }
        }
    }

    public void openBookOrFail(final Loan loan, final String actionUri) {
        hideProgress();
        if (mContext != null) {
            // The last flag is true when the loan is not downloaded; progress is hidden even when
            // no context is left and nothing opens.
            final BookOpener bookOpener = new BookOpener(mContext, loan, actionUri, !loan.isDownloaded());
            bookOpener.open();
        }
    }

    @Override public void showStreamingUnavailable() {
        // Which message is shown depends on whether a network is available at the time of the
        // call.
        showMessage(getString(DeviceCapabilities.isNetworkAvailable() ? R.string.STRING_ERROR_MESSAGE_DIALOG_STREAMING_NOT_AVAILABLE : R.string.ERROR_NO_INTERNET_NO_STREAMING));
    }

    @Override public void showFreeDownloadNotCompatible() {
        showDialog(-1, R.string.FREE_DOWNLOAD_NOT_COMPATIBLE, R.string.REUSABLE_KEY_ACCEPT, (dialog, which)->dismissCompatibilityDialog(dialog, which));
    }

    private static void dismissCompatibilityDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    @Override public void showSortDialog(final int sortOrder) {
        AlertDialogBuilder builder = new AlertDialogBuilder(mContext);
        builder.setTitle(App.getStringResource(R.string.SORT_ITEM));
        // sortOrder is the pre-checked entry; picking an entry applies it at once and closes the
        // dialog.
        builder.setSingleChoiceItems(sortOptions, sortOrder, (dialog, which)->applySortOrder(dialog, which));
        builder.create()
            .show();
    }

    private void applySortOrder(final DialogInterface dialog, final int which) {
        presenter.setSortOrder(which);
        dialog.dismiss();
    }

    private void showOrderingInProgress() {
        Snackbar.make(rootView, R.string.ERROR_NO_ORDERING_WHITH_DONWLOAD_IN_PROGRESS, Snackbar.LENGTH_LONG)
            .show();
    }

    /**
     * @param loan to check
     * @return the correct view or null
     */
    @Override
    public ItemView findItemView(final Loan loan) {

        // Returns the first row whose tagged loan id equals the given loan's id, ignoring case.
        // Rows with no holder or no tag are skipped, and null comes back when nothing matches or
        // the list has no adapter.
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            for (int i = 0; i < mLibraryRecyclerView.getAdapter()
                .getItemCount(); i++) {
                final LibraryViewHolder holder =
                    (LibraryViewHolder) mLibraryRecyclerView.findViewHolderForAdapterPosition(i);

                if (holder != null) {
                    final Loan tag = (Loan) holder.itemView.getTag();
                    if (tag != null) {
                        if (tag.getId()
                            .equalsIgnoreCase(loan.getId())) {
                            return (ItemView) mLibraryRecyclerView.findViewHolderForAdapterPosition(i);
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void openBook(Loan loan, String actionUri, boolean showEpsHeader) {
        // Progress is hidden before validation so an error dialog is not stacked on a spinner.
        this.hideProgress();
        // A loan without a resource or format cannot be opened; a null loan reports an empty id
        // because showOpenResourceError rejects null.
        if (loan == null || loan.getResource() == null || loan.getFormat() == null) {
            showOpenResourceError(loan == null ? "" : loan.getRecordId());
            return;
        }
        openBookOrFail(loan, actionUri);
    }

    public void showFileError(final String loanId) {
        // The presenter is told about the damaged file before the UI reacts.
        presenter.onFileError(loanId);
        hideProgress();
        final Snackbar snackbar = Snackbar.make(rootView, msgFileError, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getContext().getResources().getColor(R.color.color_101));
        snackbar.show();
    }

    @Override public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the page is no longer visible to the user, the presenter is paused and then the
        // library is refreshed, in that order.
        if (presenter != null && !isVisibleToUser) {
            presenter.pause();
            presenter.refreshLibrary();
        }
    }

    @Override public void hideProgress() {
        super.hideProgress();
    }
}
