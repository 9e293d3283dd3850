/*
 * Fills LibraryFragment's bound fields. The constructor looks up each view by id, checking that it
 * exists and has the expected type, and copies each string resource from the view's context.
 * unbind clears only the four view fields and leaves the strings set. The null views it leaves are
 * what the fragment's null checks guard against.
 */
package velvitro.reader.library.view;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.velvitro.bibliotheek.R;

import butterknife.internal.Utils;

public class LibraryFragment_ViewBinding implements Unbinder {

    private LibraryFragment target;

    /**
     * Called during ButterKnife.bind. A lookup throws an exception naming the field when the
     * layout lacks that id.
     */
    public LibraryFragment_ViewBinding(LibraryFragment target, View view) {
        this.target = target;

        target.mLibraryRecyclerView = Utils.findRequiredViewAsType(view, R.id.library_list, "field 'mLibraryRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.librarySwipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.libraryEmpty = Utils.findRequiredView(view, R.id.library_empty, "field 'libraryEmpty'");
        target.loadingView = Utils.findRequiredView(view, R.id.loading_view, "field 'loadingView'");

        Resources resources = view.getContext().getResources();
        target.mTitle = resources.getString(R.string.BOOKSHELF_SECTION_TITLE);
        target.strTitleDownloadBook = resources.getString(R.string.ALERT_TITLE_ATTENTION);
        target.strDownloadBook = resources.getString(R.string.BOOKSHELF_CONFIRM_DOWNLOAD);
        target.strReturnLoanLabel = resources.getString(R.string.STRING_MENU_SPINNER_RETURN_LOAN_LABEL);
        target.strDeletingLoanLabel = resources.getString(R.string.STRING_MENU_SPINNER_DELETING_LOAN_LABEL);
        target.strInformationPopUpLabel = resources.getString(R.string.MENU_POPUP_INFORMATION_LABEL);
        target.strDeletePopUpLabel = resources.getString(R.string.STRING_MENU_POPUP_DELETE_LABEL);
        target.strReturnLoanPopUpLabel = resources.getString(R.string.STRING_MENU_POPUP_RETURN_LOAN_LABEL);
        target.strLoadingPopUpLabel = resources.getString(R.string.STRING_POPUP_MESSAGE_LOADING);
        target.mLabelDeleteTitleItem = resources.getString(R.string.STRING_DELETE_TITLE_ITEM);
        target.msgDownloadCompleted = resources.getString(R.string.BOOKSHELF_SUCCESSFUL_DOWNLOAD);
        target.msgDownloading = resources.getString(R.string.BOOKSHELF_DOWNLOADING);
        target.msgFileError = resources.getString(R.string.BOOKSHELF_DAMAGED_FILE);
        target.msgDownloadError = resources.getString(R.string.BOOKSHELF_FAILED_DOWNLOAD);
    }

    @Override
    public void unbind() {
        LibraryFragment target = this.target;
        // A second unbind throws, since target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target means the binding no longer holds the fragment.
        this.target = null;

        target.mLibraryRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.libraryEmpty = null;
        target.loadingView = null;
    }
}
