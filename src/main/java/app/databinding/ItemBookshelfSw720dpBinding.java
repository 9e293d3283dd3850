/*
 * Keeps the views of one bookshelf row, for this layout variant, in step with a
 * BookshelfItemViewModel whose fields are mostly LiveData. Changes arrive in three ways:
 * setViewModel, invalidateAll, or a LiveData change routed through onFieldChange. Each of these
 * only sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits, re-reads only the view model fields whose bits are set, re-registers the LiveData
 * observers under the same slot ids, and then pushes the results into the views. The view model
 * bit (0x20000) and the invalidateAll bit (0x40000) are part of every mask, so either one
 * refreshes every view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LabelInfo;
import app.binding.LiveDataBindings;
import ch.IconFormat;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

public class ItemBookshelfSw720dpBinding extends BookshelfItemBaseBinding  {

    /**
     * No included layouts are mapped, so mapBindings gets null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression but are still exposed as fields are found by id; each
     * id maps to its slot in the bindings array, here slots 17 to 22.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.columnLeft, 17);
        sViewsWithIds.put(R.id.columnRight, 18);
        sViewsWithIds.put(R.id.groupExpired, 19);
        sViewsWithIds.put(R.id.groupSize, 20);
        sViewsWithIds.put(R.id.tvSize, 21);
        sViewsWithIds.put(R.id.grid_options, 22);
    }

    public ItemBookshelfSw720dpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 23-slot array: slots 0 to 16 by
        // the views' layout tags, and slots 17 to 22 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemBookshelfSw720dpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of LiveData slots this binding observes, ids 0 to 16 as used by
        // onFieldChange and updateLiveDataRegistration. Each view is cast from its slot, and the
        // fourth view argument is null because this layout supplies no view for it.
        super(bindingComponent, root, 17
            , (velvitro.reader.utils.widgets.CircleFillProgress) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ImageButton) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (velvitro.reader.utils.widgets.ButtonView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Clears the tag on each of the 17 tagged views (slots 0 to 16) now that mapBindings has
        // used the tags to find them.
        this.circleDownloadProgress.setTag(null);
        this.container.setTag(null);
        this.textInfoProgress.setTag(null);
        this.textDownloadProgress.setTag(null);
        this.iconDownload.setTag(null);
        this.errorView.setTag(null);
        this.labelExpireDate.setTag(null);
        this.textExpireDate.setTag(null);
        this.imageFormat.setTag(null);
        this.iconDownloaded.setTag(null);
        this.textLastUse.setTag(null);
        this.textAuthor.setTag(null);
        this.textTitle.setTag(null);
        this.imageCover.setTag(null);
        this.progressBar.setTag(null);
        this.buttonRenew.setTag(null);
        this.textSize.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Sets only the invalidateAll bit and schedules the first pass, so every view is bound
        // once even before a view model is set; with no view model, every LiveData read yields
        // null.
        invalidateAll();
    }

    /**
     * Any set bit, including the invalidateAll bit left by the constructor, means executeBindings
     * still has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Replaces the flags with bit 18 instead of ORing into them; this is enough because every read
     * and apply mask in executeBindings includes 0x40000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40000L;
        }
        // requestRebind schedules executeBindings instead of running it now, and because bits are
        // only ever ORed in, several invalidations before that pass are handled together.
        requestRebind();
    }

    /**
     * Bit 17 (0x20000) is in every mask, so a new view model, or null, makes executeBindings
     * re-fetch all of its fields and move every observer to the new instance's LiveData.
     */
    @Override
    public void setViewModel(BookshelfItemViewModel ViewModel) {
        // The view model is stored before its bit is set, so the pass that the bit triggers reads
        // the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to dirty bit 1
     * << n; for example, slot 15 (size) leads to bit 0x8000. Returning true makes the base class
     * request a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelVisibilityError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelCover((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelVisibilityDownload((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelVisibilityLastUse((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelDescriptionDownload((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelExpireDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelVisibilityDownloadProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeModelLastUse((androidx.lifecycle.LiveData<LabelInfo>) object, fieldId);
            case 10 :
                return onChangeModelAuthorName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeModelVisibilityDownloaded((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeModelRenewVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeModelLabelInfoProgress((androidx.lifecycle.LiveData<LabelInfo>) object, fieldId);
            case 14 :
                return onChangeModelDownloadProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeModelSize((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 16 :
                return onChangeModelExpireDateVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one rule: only a whole-value change (BR._all) marks the bit,
     * under the same lock executeBindings uses to read and clear the flags; any other field id is
     * ignored and returns false.
     */
    private boolean onChangeModelProgress(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityError(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCover(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityDownload(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityLastUse(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescriptionDownload(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpireDate(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityDownloadProgress(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * The lastUse bit 0x200 drives only the text of textLastUse; its visibility follows bit 0x10.
     */
    private boolean onChangeModelLastUse(androidx.lifecycle.LiveData<LabelInfo> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAuthorName(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityDownloaded(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRenewVisibility(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabelInfoProgress(androidx.lifecycle.LiveData<LabelInfo> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 also drives the formatted percentage text, since that text is built in the same
     * read block as the progress LiveData.
     */
    private boolean onChangeModelDownloadProgress(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSize(androidx.lifecycle.LiveData<java.lang.Long> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 controls the visibility of two views, the expiry label and the expiry text.
     */
    private boolean onChangeModelExpireDateVisibility(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock first, so a change that arrives while views are
     * being updated sets fresh bits and causes another pass instead of being wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null. A skipped read block leaves its values null, but the matching
        // apply block uses the same mask and is skipped too, so such a null never reaches a view.
        java.lang.String modelDescriptionDownloadGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelVisibilityDownloadGet = null;
        java.lang.Integer modelVisibilityErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelDownloadProgressGet = null;
        java.lang.String modelExpireDateGetValue = null;
        java.lang.Long modelSizeGetValue = null;
        java.lang.String modelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelVisibilityLastUseGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelVisibilityDownloadedGet = null;
        LabelInfo modelLastUseGetValue = null;
        java.lang.String modelAuthorNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> modelSizeGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelVisibilityDownloadProgressGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelProgressGet = null;
        java.lang.Integer modelVisibilityDownloadedGetValue = null;
        LabelInfo modelLabelInfoProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelAuthorNameGet = null;
        java.lang.String modelCoverGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTitleGet = null;
        java.lang.Integer modelVisibilityDownloadGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelExpireDateGet = null;
        IconFormat modelIconFormat = null;
        java.lang.Integer modelVisibilityDownloadProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelCoverGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelRenewVisibilityGet = null;
        java.lang.String tvPercentGet = null;
        java.lang.Integer modelExpireDateVisibilityGetValue = null;
        java.lang.Integer modelProgressGetValue = null;
        androidx.lifecycle.LiveData<LabelInfo> modelLabelInfoProgressGet = null;
        androidx.lifecycle.LiveData<java.lang.String> modelDescriptionDownloadGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelVisibilityErrorGet = null;
        androidx.lifecycle.LiveData<LabelInfo> modelLastUseGet = null;
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // in the meantime.
        BookshelfItemViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> modelExpireDateVisibilityGet = null;
        java.lang.Integer modelVisibilityLastUseGetValue = null;
        java.lang.Integer modelDownloadProgressGetValue = null;
        java.lang.Integer modelRenewVisibilityGetValue = null;

        // 0x7ffff covers bits 0 to 18, so this read phase runs whenever any flag is set.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // Each read block's mask is its own bit ORed with 0x60000, the view model and
            // invalidateAll bits, so it runs when its LiveData changed or when everything must be
            // refreshed.
            if ((dirtyFlags & 0x60001L) != 0) {
                // With a null view model, the LiveData stays null, so the slot below observes
                // nothing and the value stays null.
                if (viewModel != null) {
                    // read viewModel.progress
                    modelProgressGet = viewModel.getProgress();
                }
                // Points slot 0 at the current LiveData, replacing whatever that slot observed
                // before; a null argument leaves the slot observing nothing.
                updateLiveDataRegistration(0, modelProgressGet);

                // getValue() is null until the LiveData has been given a value.
                if (modelProgressGet != null) {
                    // read viewModel.progress.getValue()
                    modelProgressGetValue = modelProgressGet.getValue();
                }
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityError
                    modelVisibilityErrorGet = viewModel.getVisibilityError();
                }
                updateLiveDataRegistration(1, modelVisibilityErrorGet);

                if (modelVisibilityErrorGet != null) {
                    // read viewModel.visibilityError.getValue()
                    modelVisibilityErrorGetValue = modelVisibilityErrorGet.getValue();
                }
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cover
                    modelCoverGet = viewModel.getCover();
                }
                updateLiveDataRegistration(2, modelCoverGet);

                if (modelCoverGet != null) {
                    // read viewModel.cover.getValue()
                    modelCoverGetValue = modelCoverGet.getValue();
                }
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityDownload
                    modelVisibilityDownloadGet = viewModel.getVisibilityDownload();
                }
                updateLiveDataRegistration(3, modelVisibilityDownloadGet);

                if (modelVisibilityDownloadGet != null) {
                    // read viewModel.visibilityDownload.getValue()
                    modelVisibilityDownloadGetValue = modelVisibilityDownloadGet.getValue();
                }
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityLastUse
                    modelVisibilityLastUseGet = viewModel.getVisibilityLastUse();
                }
                updateLiveDataRegistration(4, modelVisibilityLastUseGet);

                if (modelVisibilityLastUseGet != null) {
                    // read viewModel.visibilityLastUse.getValue()
                    modelVisibilityLastUseGetValue = modelVisibilityLastUseGet.getValue();
                }
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.descriptionDownload
                    modelDescriptionDownloadGet = viewModel.getDescriptionDownload();
                }
                updateLiveDataRegistration(5, modelDescriptionDownloadGet);

                if (modelDescriptionDownloadGet != null) {
                    // read viewModel.descriptionDownload.getValue()
                    modelDescriptionDownloadGetValue = modelDescriptionDownloadGet.getValue();
                }
            }
            // Worked case: a change to the title LiveData sets only 0x40, so of all the blocks
            // only those with mask 0x60040 run; the title is re-read here and applied below, while
            // every other view is left as it was.
            if ((dirtyFlags & 0x60040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    modelTitleGet = viewModel.getTitle();
                }
                updateLiveDataRegistration(6, modelTitleGet);

                if (modelTitleGet != null) {
                    // read viewModel.title.getValue()
                    modelTitleGetValue = modelTitleGet.getValue();
                }
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expireDate
                    modelExpireDateGet = viewModel.getExpireDate();
                }
                updateLiveDataRegistration(7, modelExpireDateGet);

                if (modelExpireDateGet != null) {
                    // read viewModel.expireDate.getValue()
                    modelExpireDateGetValue = modelExpireDateGet.getValue();
                }
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityDownloadProgress
                    modelVisibilityDownloadProgressGet = viewModel.getVisibilityDownloadProgress();
                }
                updateLiveDataRegistration(8, modelVisibilityDownloadProgressGet);

                if (modelVisibilityDownloadProgressGet != null) {
                    // read viewModel.visibilityDownloadProgress.getValue()
                    modelVisibilityDownloadProgressGetValue = modelVisibilityDownloadProgressGet.getValue();
                }
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lastUse
                    modelLastUseGet = viewModel.getLastUse();
                }
                updateLiveDataRegistration(9, modelLastUseGet);

                if (modelLastUseGet != null) {
                    // read viewModel.lastUse.getValue()
                    modelLastUseGetValue = modelLastUseGet.getValue();
                }
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.authorName
                    modelAuthorNameGet = viewModel.getAuthorName();
                }
                updateLiveDataRegistration(10, modelAuthorNameGet);

                if (modelAuthorNameGet != null) {
                    // read viewModel.authorName.getValue()
                    modelAuthorNameGetValue = modelAuthorNameGet.getValue();
                }
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityDownloaded
                    modelVisibilityDownloadedGet = viewModel.getVisibilityDownloaded();
                }
                updateLiveDataRegistration(11, modelVisibilityDownloadedGet);

                if (modelVisibilityDownloadedGet != null) {
                    // read viewModel.visibilityDownloaded.getValue()
                    modelVisibilityDownloadedGetValue = modelVisibilityDownloadedGet.getValue();
                }
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.renewVisibility
                    modelRenewVisibilityGet = viewModel.getRenewVisibility();
                }
                updateLiveDataRegistration(12, modelRenewVisibilityGet);

                if (modelRenewVisibilityGet != null) {
                    // read viewModel.renewVisibility.getValue()
                    modelRenewVisibilityGetValue = modelRenewVisibilityGet.getValue();
                }
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.labelInfoProgress
                    modelLabelInfoProgressGet = viewModel.getLabelInfoProgress();
                }
                updateLiveDataRegistration(13, modelLabelInfoProgressGet);

                if (modelLabelInfoProgressGet != null) {
                    // read viewModel.labelInfoProgress.getValue()
                    modelLabelInfoProgressGetValue = modelLabelInfoProgressGet.getValue();
                }
            }
            // iconFormat is a plain value, not LiveData, so it has no slot or bit of its own; it
            // is re-read only when the view model is set or all bindings are invalidated.
            if ((dirtyFlags & 0x60000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.iconFormat
                    modelIconFormat = viewModel.getIconFormat();
                }
            }
            // Both the progress LiveData and a label formatted from the resource string with its
            // current value come from bit 0x4000. The value passed to the format is null when the
            // LiveData is empty or there is no view model.
            if ((dirtyFlags & 0x64000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.downloadProgress
                    modelDownloadProgressGet = viewModel.getDownloadProgress();
                }
                updateLiveDataRegistration(14, modelDownloadProgressGet);

                if (modelDownloadProgressGet != null) {
                    // read viewModel.downloadProgress.getValue()
                    modelDownloadProgressGetValue = modelDownloadProgressGet.getValue();
                }

                // read @string/STRING_IMPORT_IN_PROGRESS
                tvPercentGet = this.textDownloadProgress.getResources().getString(R.string.STRING_IMPORT_IN_PROGRESS, modelDownloadProgressGetValue);
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.size
                    modelSizeGet = viewModel.getSize();
                }
                updateLiveDataRegistration(15, modelSizeGet);

                if (modelSizeGet != null) {
                    // read viewModel.size.getValue()
                    modelSizeGetValue = modelSizeGet.getValue();
                }
            }
            // The expiry visibility uses bit 0x10000, giving the mask 0x70000.
            if ((dirtyFlags & 0x70000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expireDateVisibility
                    modelExpireDateVisibilityGet = viewModel.getExpireDateVisibility();
                }
                updateLiveDataRegistration(16, modelExpireDateVisibilityGet);

                if (modelExpireDateVisibilityGet != null) {
                    // read viewModel.expireDateVisibility.getValue()
                    modelExpireDateVisibilityGetValue = modelExpireDateVisibilityGet.getValue();
                }
            }
        }
        // Apply phase: each block repeats its read mask. Most LiveDataBindings adapters receive
        // the LiveData object itself rather than its value, so how that value is read is up to the
        // adapter.
        if ((dirtyFlags & 0x64000L) != 0) {
            LiveDataBindings.bindCircleProgress(this.circleDownloadProgress, modelDownloadProgressGet);
            TextViewBindingAdapter.setText(this.textDownloadProgress, tvPercentGet);
        }
        // One visibility LiveData drives both the circular indicator and its percentage text.
        if ((dirtyFlags & 0x60100L) != 0) {
            LiveDataBindings.bindVisibility(this.circleDownloadProgress, modelVisibilityDownloadProgressGet);
            LiveDataBindings.bindVisibility(this.textDownloadProgress, modelVisibilityDownloadProgressGet);
        }
        // The same description value becomes the content description of three download-state
        // views.
        if ((dirtyFlags & 0x60020L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.circleDownloadProgress.setContentDescription(modelDescriptionDownloadGetValue);
                this.iconDownload.setContentDescription(modelDescriptionDownloadGetValue);
                this.iconDownloaded.setContentDescription(modelDescriptionDownloadGetValue);
            }
        }
        // The LabelInfo LiveData is passed whole, so the adapter builds the displayed text from
        // it.
        if ((dirtyFlags & 0x62000L) != 0) {
            LiveDataBindings.bindFormattedText(this.textInfoProgress, modelLabelInfoProgressGet);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            LiveDataBindings.bindVisibility(this.iconDownload, modelVisibilityDownloadGet);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            LiveDataBindings.bindVisibility(this.errorView, modelVisibilityErrorGet);
        }
        // The expiry label and text share one visibility source, while the text itself follows bit
        // 0x80 separately.
        if ((dirtyFlags & 0x70000L) != 0) {
            LiveDataBindings.bindVisibility(this.labelExpireDate, modelExpireDateVisibilityGet);
            LiveDataBindings.bindVisibility(this.textExpireDate, modelExpireDateVisibilityGet);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            TextViewBindingAdapter.setText(this.textExpireDate, modelExpireDateGetValue);
        }
        // Runs only on a view model change or invalidateAll, matching when iconFormat is read
        // above.
        if ((dirtyFlags & 0x60000L) != 0) {
            LiveDataBindings.setImageResIfPositive(this.imageFormat, modelIconFormat);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            LiveDataBindings.bindVisibility(this.iconDownloaded, modelVisibilityDownloadedGet);
        }
        // textLastUse is driven by two independent bits: bit 4 for its visibility and bit 9 for
        // its text. Either can change without the other.
        if ((dirtyFlags & 0x60010L) != 0) {
            LiveDataBindings.bindVisibility(this.textLastUse, modelVisibilityLastUseGet);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            LiveDataBindings.bindFormattedText(this.textLastUse, modelLastUseGet);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            TextViewBindingAdapter.setText(this.textAuthor, modelAuthorNameGetValue);
        }
        // The title value sets both the title text and the cover image's content description.
        if ((dirtyFlags & 0x60040L) != 0) {
            TextViewBindingAdapter.setText((TextView) this.textTitle, modelTitleGetValue);
            if(getBuildSdkInt() >= 4) {
                this.imageCover.setContentDescription(modelTitleGetValue);
            }
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            // Only the cover LiveData is supplied; every other parameter of bindImageUrl is passed
            // as null.
            LiveDataBindings.bindImageUrl(this.imageCover, null, modelCoverGet, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            // The progress bar gets the progress LiveData with a null second argument.
            LiveDataBindings.bindProgress(this.progressBar, modelProgressGet, null);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            LiveDataBindings.bindVisibility(this.buttonRenew, modelRenewVisibilityGet);
        }
        // The size LiveData (Long) is passed whole, so formatting of the size is up to bindSize.
        if ((dirtyFlags & 0x68000L) != 0) {
            LiveDataBindings.bindSize(this.textSize, modelSizeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.visibilityError
        flag 2 (0x4L): viewModel.cover
        flag 3 (0x8L): viewModel.visibilityDownload
        flag 4 (0x10L): viewModel.visibilityLastUse
        flag 5 (0x20L): viewModel.descriptionDownload
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): viewModel.expireDate
        flag 8 (0x100L): viewModel.visibilityDownloadProgress
        flag 9 (0x200L): viewModel.lastUse
        flag 10 (0x400L): viewModel.authorName
        flag 11 (0x800L): viewModel.visibilityDownloaded
        flag 12 (0x1000L): viewModel.renewVisibility
        flag 13 (0x2000L): viewModel.labelInfoProgress
        flag 14 (0x4000L): viewModel.downloadProgress
        flag 15 (0x8000L): viewModel.size
        flag 16 (0x10000L): viewModel.expireDateVisibility
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable is recognised; any other id returns false, telling the
        // caller this layout has no such variable. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((BookshelfItemViewModel) variable);
            return true;
        }
        return false;
    }
}
