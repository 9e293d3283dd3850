/*
 * Keeps the views of one bookshelf row in step with a BookshelfItemViewModel whose fields are
 * LiveData objects. Each of the eighteen observed LiveData fields owns one bit of mDirtyFlags. The
 * view model owns bit 0x40000 and a full invalidation owns 0x80000. onFieldChange and setViewModel
 * only set bits. The data binding runtime later calls executeBindings, which takes and clears all
 * bits under the object lock. For each set bit it re-reads the getter, re-registers the LiveData
 * under the same local index, and pushes the value or the LiveData itself into the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LabelInfo;
import app.binding.LiveDataBindings;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

/**
 * Receives its view fields from the base class constructor and adds only the dirty-flag
 * bookkeeping and the code that moves view model data into those views.
 */
public class BookshelfItemBinding extends BookshelfItemBaseBinding {

    /**
     * The layout nests no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array;
     * slots 18 to 21 are filled this way, while slots 0 to 17 are located through the view tags
     * that the constructor later resets.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number must match the cast at the same index in the private constructor; for
        // example grid_options lands in bindings[21] and is handed to the base class as the
        // ImageButton.
        sViewsWithIds.put(R.id.container_info, 18);
        sViewsWithIds.put(R.id.groupExpired, 19);
        sViewsWithIds.put(R.id.groupSize, 20);
        sViewsWithIds.put(R.id.grid_options, 21);
    }

    /**
     * Bit set of pending work, always read and written while holding the lock on this binding. The
     * initial all-ones value is replaced by 0x80000 in the constructor's invalidateAll call. Bits
     * 0x1 to 0x20000 follow the rule bit = 1 << index for the eighteen LiveData indexes; for
     * example index 10 (lastUse) owns 0x400.
     */
    private long mDirtyFlags = -1L;

    public BookshelfItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree and returns an array of 22 slots, indices 0 to
        // 21, that the private constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds));
    }

    private BookshelfItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 18 tells the base class how many local observable slots to keep, matching LiveData
        // indexes 0 to 17 used by updateLiveDataRegistration and onFieldChange; the two nulls fill
        // base-class view fields that have no slot in this layout.
        super(bindingComponent, view, 18
                , (CircleFillProgress) bindings[16]
                , null
                , null
                , (LinearLayoutCompat) bindings[18]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[17]
                , (AppCompatImageView) bindings[13]
                , (View) bindings[15]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (ImageButton) bindings[21]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[20]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[14]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (View) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (ProgressBar) bindings[6]
                , (ButtonView) bindings[12]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]
        );
        // The tags on bound views served only to locate them during mapBindings and are reset to
        // null; views found by id through sViewsWithIds are not touched.
        circleDownloadProgress.setTag(null);
        container.setTag(null);
        textInfoProgress.setTag(null);
        textDownloadProgress.setTag(null);
        iconDownload.setTag(null);
        errorView.setTag(null);
        labelExpireDate.setTag(null);
        textExpireDate.setTag(null);
        imageFormat.setTag(null);
        iconDownloaded.setTag(null);
        textLastUse.setTag(null);
        textAuthor.setTag(null);
        textTitle.setTag(null);
        imageCover.setTag(null);
        progressBar.setTag(null);
        buttonRenew.setTag(null);
        labelSize.setTag(null);
        textSize.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from the
        // view.
        setRootTag(view);
        // Marks everything dirty so the first executeBindings fills every bound view even before a
        // view model is set; with no view model every LiveData is null and the views receive null.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags with 0x80000; every block in executeBindings tests a
     * mask that contains 0xc0000, so this single bit re-reads all eighteen LiveData and the icon
     * format.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        // Called outside the lock and only after the flag is written, so the scheduled
        // executeBindings is sure to see the bit.
        requestRebind();
    }

    // localFieldId is the index under which each LiveData was registered in executeBindings()
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change back to the handler for the LiveData registered at that index; e.g.
        // index 15 is the download progress LiveData and its handler sets 0x8000. Case order does
        // not matter, but each index must agree with its updateLiveDataRegistration call.
        switch (localFieldId) {
            case 10:
                return onLastUseChanged((androidx.lifecycle.LiveData<LabelInfo>) object, fieldId);
            case 7:
                return onTitleChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 6:
                return onDescriptionDownloadChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 8:
                return onExpireDateChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 9:
                return onVisibilityDownloadProgressChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 11:
                return onAuthorNameChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 13:
                return onRenewVisibilityChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 12:
                return onVisibilityDownloadedChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 5:
                return onVisibilityLastUseChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 2:
                return onCoverChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 15:
                return onDownloadProgressChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 4:
                return onVisibilityDownloadChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 1:
                return onVisibilityErrorChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 17:
                return onExpireDateVisibilityChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 0:
                return onProgressChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 16:
                return onSizeChanged((androidx.lifecycle.LiveData<Long>) object, fieldId);
            case 14:
                return onLabelInfoProgressChanged((androidx.lifecycle.LiveData<LabelInfo>) object, fieldId);
            case 3:
                return onVisibilitySizeChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        // An unknown index reports no change, so no rebind is scheduled.
        return false;
    }

    private boolean onLastUseChanged(androidx.lifecycle.LiveData<LabelInfo> LastUse, int fieldId) {
        // A changed LiveData is reported with field id BR._all; any other id returns false and
        // leaves the flags untouched.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Returning true makes the runtime schedule a rebind; bit 0x400 selects only
                    // the lastUse block, so just textLastUse's formatted text is recomputed.
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTitleChanged(androidx.lifecycle.LiveData<String> Title, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x80 drives both the title text and the cover image's content
                    // description.
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDescriptionDownloadChanged(androidx.lifecycle.LiveData<String> DescriptionDownload, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x40 refreshes the content description of the download circle and both
                    // download icons.
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onExpireDateChanged(androidx.lifecycle.LiveData<String> ExpireDate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVisibilityDownloadProgressChanged(androidx.lifecycle.LiveData<Integer> VisibilityDownloadProgress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x200 toggles the visibility of the download circle and its percentage
                    // text together.
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAuthorNameChanged(androidx.lifecycle.LiveData<String> AuthorName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onRenewVisibilityChanged(androidx.lifecycle.LiveData<Integer> RenewVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVisibilityDownloadedChanged(androidx.lifecycle.LiveData<Integer> VisibilityDownloaded, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVisibilityLastUseChanged(androidx.lifecycle.LiveData<Integer> VisibilityLastUse, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x20 touches only textLastUse's visibility; its text comes from the
                    // separate bit 0x400.
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCoverChanged(androidx.lifecycle.LiveData<String> Cover, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDownloadProgressChanged(androidx.lifecycle.LiveData<Integer> DownloadProgress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x8000 re-reads the download progress and rebuilds the formatted
                    // progress string.
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVisibilityDownloadChanged(androidx.lifecycle.LiveData<Integer> VisibilityDownload, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVisibilityErrorChanged(androidx.lifecycle.LiveData<Integer> VisibilityError, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onExpireDateVisibilityChanged(androidx.lifecycle.LiveData<Integer> ExpireDateVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x20000 shows or hides the expire-date label and value together.
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onProgressChanged(androidx.lifecycle.LiveData<Integer> Progress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSizeChanged(androidx.lifecycle.LiveData<Long> Size, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x10000 re-reads the size LiveData for textSize.
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLabelInfoProgressChanged(androidx.lifecycle.LiveData<LabelInfo> LabelInfoProgress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x4000 refreshes the formatted text of textInfoProgress.
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVisibilitySizeChanged(androidx.lifecycle.LiveData<Integer> VisibilitySize, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(BookshelfItemViewModel viewModel) {
        // The new model is stored without comparing it to the old one, so setting the same
        // instance again still forces every block to re-read its getters and re-register its
        // LiveData.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40000 is part of every block mask in executeBindings.
            mDirtyFlags |= 0x40000L;
        }
        // Reports the variable change to property callbacks registered on this binding before the
        // rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a LiveData change that arrives
        // while the views are updated sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A block that is not dirty leaves its locals null, but each view update below is guarded
        // by the same mask as its reading block, so a skipped block never pushes null into a view.
        java.lang.Integer valueOfProgress = null;
        androidx.lifecycle.LiveData<java.lang.Integer> Progress = null;
        java.lang.Integer valueOfVisibilityError = null;
        androidx.lifecycle.LiveData<java.lang.Integer> VisibilityError = null;
        java.lang.String valueOfCover = null;
        androidx.lifecycle.LiveData<java.lang.String> Cover = null;
        java.lang.Integer valueOfVisibilitySize = null;
        androidx.lifecycle.LiveData<java.lang.Integer> VisibilitySize = null;
        java.lang.Integer valueOfVisibilityDownload = null;
        androidx.lifecycle.LiveData<java.lang.Integer> VisibilityDownload = null;
        java.lang.Integer valueOfVisibilityLastUse = null;
        androidx.lifecycle.LiveData<java.lang.Integer> VisibilityLastUse = null;
        java.lang.String valueOfDescriptionDownload = null;
        androidx.lifecycle.LiveData<java.lang.String> DescriptionDownload = null;
        java.lang.String valueOfTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> Title = null;
        java.lang.String valueOfExpireDate = null;
        androidx.lifecycle.LiveData<java.lang.String> ExpireDate = null;
        java.lang.Integer valueOfVisibilityDownloadProgress = null;
        androidx.lifecycle.LiveData<java.lang.Integer> VisibilityDownloadProgress = null;
        app.binding.LabelInfo valueOfLastUse = null;
        androidx.lifecycle.LiveData<app.binding.LabelInfo> LastUse = null;
        java.lang.String valueOfAuthorName = null;
        androidx.lifecycle.LiveData<java.lang.String> AuthorName = null;
        java.lang.Integer valueOfVisibilityDownloaded = null;
        androidx.lifecycle.LiveData<java.lang.Integer> VisibilityDownloaded = null;
        java.lang.Integer valueOfRenewVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> RenewVisibility = null;
        app.binding.LabelInfo valueOfLabelInfoProgress = null;
        androidx.lifecycle.LiveData<app.binding.LabelInfo> LabelInfoProgress = null;
        ch.IconFormat IconFormat = null;
        java.lang.Integer valueOfDownloadProgress = null;
        androidx.lifecycle.LiveData<java.lang.Integer> DownloadProgress = null;
        java.lang.String androidStringStringImportInProgress = null;
        java.lang.Long valueOfSize = null;
        androidx.lifecycle.LiveData<java.lang.Long> Size = null;
        java.lang.Integer valueOfExpireDateVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ExpireDateVisibility = null;
        // Read once into a local so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel viewModel = this.mViewModel;

        // 0xfffff covers bits 0x1 through 0x80000, all twenty flags; with none set the reading
        // phase is skipped.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // Each test ORs the field's own bit with 0xc0000. Example: only progress changed, so
            // dirtyFlags is 0x1; 0x1 & 0xc0001 is nonzero and this block runs, while 0x1 & 0xc0002
            // and every other mask give zero and those blocks are skipped.
            if ((dirtyFlags & 0xc0001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    Progress = viewModel.getProgress();
                }
                // Moves the observer at index 0 onto the LiveData just read; with no view model it
                // receives null and drops any earlier observer, so a detached model no longer
                // triggers rebinds.
                updateLiveDataRegistration(0, Progress);
                if (Progress != null) {
                    // read viewModel.progress.value
                    valueOfProgress = Progress.getValue();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityError
                    VisibilityError = viewModel.getVisibilityError();
                }
                updateLiveDataRegistration(1, VisibilityError);
                if (VisibilityError != null) {
                    // read viewModel.visibilityError.value
                    valueOfVisibilityError = VisibilityError.getValue();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cover
                    Cover = viewModel.getCover();
                }
                // Index 2 pairs with bit 0x4 = 1 << 2, the same rule every block follows.
                updateLiveDataRegistration(2, Cover);
                if (Cover != null) {
                    // read viewModel.cover.value
                    valueOfCover = Cover.getValue();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilitySize
                    VisibilitySize = viewModel.getVisibilitySize();
                }
                updateLiveDataRegistration(3, VisibilitySize);
                if (VisibilitySize != null) {
                    // read viewModel.visibilitySize.value
                    valueOfVisibilitySize = VisibilitySize.getValue();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityDownload
                    VisibilityDownload = viewModel.getVisibilityDownload();
                }
                updateLiveDataRegistration(4, VisibilityDownload);
                if (VisibilityDownload != null) {
                    // read viewModel.visibilityDownload.value
                    valueOfVisibilityDownload = VisibilityDownload.getValue();
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityLastUse
                    VisibilityLastUse = viewModel.getVisibilityLastUse();
                }
                updateLiveDataRegistration(5, VisibilityLastUse);
                if (VisibilityLastUse != null) {
                    // read viewModel.visibilityLastUse.value
                    valueOfVisibilityLastUse = VisibilityLastUse.getValue();
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.descriptionDownload
                    DescriptionDownload = viewModel.getDescriptionDownload();
                }
                updateLiveDataRegistration(6, DescriptionDownload);
                if (DescriptionDownload != null) {
                    // read viewModel.descriptionDownload.value
                    valueOfDescriptionDownload = DescriptionDownload.getValue();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    Title = viewModel.getTitle();
                }
                updateLiveDataRegistration(7, Title);
                if (Title != null) {
                    // read viewModel.title.value
                    valueOfTitle = Title.getValue();
                }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expireDate
                    ExpireDate = viewModel.getExpireDate();
                }
                updateLiveDataRegistration(8, ExpireDate);
                if (ExpireDate != null) {
                    // read viewModel.expireDate.value
                    valueOfExpireDate = ExpireDate.getValue();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityDownloadProgress
                    VisibilityDownloadProgress = viewModel.getVisibilityDownloadProgress();
                }
                updateLiveDataRegistration(9, VisibilityDownloadProgress);
                if (VisibilityDownloadProgress != null) {
                    // read viewModel.visibilityDownloadProgress.value
                    valueOfVisibilityDownloadProgress = VisibilityDownloadProgress.getValue();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lastUse
                    LastUse = viewModel.getLastUse();
                }
                // Index 10 pairs with bit 0x400, set by onLastUseChanged.
                updateLiveDataRegistration(10, LastUse);
                if (LastUse != null) {
                    // read viewModel.lastUse.value
                    valueOfLastUse = LastUse.getValue();
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.authorName
                    AuthorName = viewModel.getAuthorName();
                }
                updateLiveDataRegistration(11, AuthorName);
                if (AuthorName != null) {
                    // read viewModel.authorName.value
                    valueOfAuthorName = AuthorName.getValue();
                }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityDownloaded
                    VisibilityDownloaded = viewModel.getVisibilityDownloaded();
                }
                updateLiveDataRegistration(12, VisibilityDownloaded);
                if (VisibilityDownloaded != null) {
                    // read viewModel.visibilityDownloaded.value
                    valueOfVisibilityDownloaded = VisibilityDownloaded.getValue();
                }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.renewVisibility
                    RenewVisibility = viewModel.getRenewVisibility();
                }
                updateLiveDataRegistration(13, RenewVisibility);
                if (RenewVisibility != null) {
                    // read viewModel.renewVisibility.value
                    valueOfRenewVisibility = RenewVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.labelInfoProgress
                    LabelInfoProgress = viewModel.getLabelInfoProgress();
                }
                updateLiveDataRegistration(14, LabelInfoProgress);
                if (LabelInfoProgress != null) {
                    // read viewModel.labelInfoProgress.value
                    valueOfLabelInfoProgress = LabelInfoProgress.getValue();
                }
            }
            // The icon format is read directly, not through LiveData, so it has no own bit and no
            // registration; it is refreshed only when the view model is set or everything is
            // invalidated.
            if ((dirtyFlags & 0xc0000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.iconFormat
                    IconFormat = viewModel.getIconFormat();
                }
            }
            // The progress string is rebuilt whenever the download progress or the view model
            // changes; its format argument is the unwrapped value, null when there is no view
            // model or the LiveData holds no value yet.
            if ((dirtyFlags & 0xc8000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.downloadProgress
                    DownloadProgress = viewModel.getDownloadProgress();
                }
                updateLiveDataRegistration(15, DownloadProgress);
                if (DownloadProgress != null) {
                    // read viewModel.downloadProgress.value
                    valueOfDownloadProgress = DownloadProgress.getValue();
                }
                // read @string/STRING_IMPORT_IN_PROGRESS
                androidStringStringImportInProgress = textDownloadProgress.getResources().getString(R.string.STRING_IMPORT_IN_PROGRESS, valueOfDownloadProgress);
            }
            // 0xd0000 is 0x10000 | 0xc0000, the size bit plus the two shared bits.
            if ((dirtyFlags & 0xd0000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.size
                    Size = viewModel.getSize();
                }
                updateLiveDataRegistration(16, Size);
                if (Size != null) {
                    // read viewModel.size.value
                    valueOfSize = Size.getValue();
                }
            }
            // 0xe0000 is 0x20000 | 0xc0000, the expire-date visibility bit plus the two shared
            // bits.
            if ((dirtyFlags & 0xe0000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expireDateVisibility
                    ExpireDateVisibility = viewModel.getExpireDateVisibility();
                }
                updateLiveDataRegistration(17, ExpireDateVisibility);
                if (ExpireDateVisibility != null) {
                    // read viewModel.expireDateVisibility.value
                    valueOfExpireDateVisibility = ExpireDateVisibility.getValue();
                }
            }
        }
        // Writing phase: most LiveDataBindings adapters receive the LiveData itself rather than
        // its value, while TextViewBindingAdapter.setText receives plain strings unwrapped above.
        if ((dirtyFlags & 0xc8000L) != 0) {
            LiveDataBindings.bindCircleProgress(this.circleDownloadProgress, DownloadProgress);
            TextViewBindingAdapter.setText(this.textDownloadProgress, androidStringStringImportInProgress);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            // One visibility LiveData drives both the circle and its text, so they always appear
            // and disappear together.
            LiveDataBindings.bindVisibility(this.circleDownloadProgress, VisibilityDownloadProgress);
            LiveDataBindings.bindVisibility(this.textDownloadProgress, VisibilityDownloadProgress);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            // setContentDescription exists from API level 4, so this is the runtime's level check;
            // the same description string is shared by three download views.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.circleDownloadProgress.setContentDescription(valueOfDescriptionDownload);
                this.iconDownload.setContentDescription(valueOfDescriptionDownload);
                this.iconDownloaded.setContentDescription(valueOfDescriptionDownload);
            }
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            // Receives the LabelInfo LiveData, not its unwrapped value.
            LiveDataBindings.bindFormattedText(this.textInfoProgress, LabelInfoProgress);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            LiveDataBindings.bindVisibility(this.iconDownload, VisibilityDownload);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            LiveDataBindings.bindVisibility(this.errorView, VisibilityError);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
            LiveDataBindings.bindVisibility(this.labelExpireDate, ExpireDateVisibility);
            LiveDataBindings.bindVisibility(this.textExpireDate, ExpireDateVisibility);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            TextViewBindingAdapter.setText(this.textExpireDate, valueOfExpireDate);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
            // Receives the plain icon format read from the view model, not a LiveData.
            LiveDataBindings.setImageResIfPositive(this.imageFormat, IconFormat);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            LiveDataBindings.bindVisibility(this.iconDownloaded, VisibilityDownloaded);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            // textLastUse takes its visibility from bit 0x20 and its text from bit 0x400, so
            // either can change without touching the other.
            LiveDataBindings.bindVisibility(this.textLastUse, VisibilityLastUse);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            LiveDataBindings.bindFormattedText(this.textLastUse, LastUse);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            TextViewBindingAdapter.setText(this.textAuthor, valueOfAuthorName);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            // The title fills both the title text and the cover image's content description.
            TextViewBindingAdapter.setText((AppCompatTextView) this.textTitle, valueOfTitle);
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageCover.setContentDescription(valueOfTitle);
            }
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            // Only the cover LiveData is supplied; every other argument of bindImageUrl is null.
            LiveDataBindings.bindImageUrl(this.imageCover, null, Cover, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // Receives the progress LiveData with null as the second argument.
            LiveDataBindings.bindProgress(this.progressBar, Progress, null);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            LiveDataBindings.bindVisibility(this.buttonRenew, RenewVisibility);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            LiveDataBindings.bindVisibility(this.labelSize, VisibilitySize);
            LiveDataBindings.bindVisibility(this.textSize, VisibilitySize);
        }
        // Same 0xd0000 mask as the reading block for size.
        if ((dirtyFlags & 0xd0000L) != 0) {
            LiveDataBindings.bindSize(this.textSize, Size);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((BookshelfItemViewModel) variable);
            return true;
        }
        return false;
    }
}
