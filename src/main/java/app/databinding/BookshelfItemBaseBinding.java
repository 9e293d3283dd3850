/*
 * Shared base for the bookshelf item bindings, holding twenty-four view references plus the item's
 * view model. Each concrete variant passes the views its layout has, positionally, into one
 * constructor, which stores them in final public fields. The view model is kept in a protected
 * field that the subclass's setViewModel fills and getViewModel reads. Code that holds this base
 * type can therefore reach any bookshelf view without knowing which layout variant was inflated,
 * as long as it allows for null views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

/**
 * Views and view model of item_bookshelf, shared by its variants: BookshelfItemBinding (layout/)
 * and ItemBookshelfSw720dpBinding (layout-sw720dp/). A variant passes null for a view it lacks.
 */
public abstract class BookshelfItemBaseBinding extends ViewDataBinding {
    /**
     * Like every view field here, it may be null when the inflated variant lacks the view.
     */
    public final CircleFillProgress circleDownloadProgress;

    public final ConstraintLayout columnLeft;

    public final ConstraintLayout columnRight;

    public final LinearLayoutCompat containerInfo;

    public final ConstraintLayout container;

    public final AppCompatTextView textInfoProgress;

    public final AppCompatTextView textDownloadProgress;

    public final AppCompatImageView iconDownload;

    /**
     * Declared as a plain View, so a variant may supply any view class here; widget-specific calls
     * need a cast.
     */
    public final View errorView;

    public final AppCompatTextView labelExpireDate;

    public final AppCompatTextView textExpireDate;

    public final ImageButton gridOptions;

    public final ConstraintLayout groupExpired;

    public final ConstraintLayout groupSize;

    public final AppCompatImageView imageFormat;

    public final AppCompatImageView iconDownloaded;

    public final AppCompatTextView textLastUse;

    public final AppCompatTextView textAuthor;

    /**
     * Also a plain View, so a variant may use any view class for the title; setting text requires
     * a cast to the actual type.
     */
    public final View textTitle;

    public final AppCompatImageView imageCover;

    public final ProgressBar progressBar;

    public final ButtonView buttonRenew;

    public final AppCompatTextView labelSize;

    public final AppCompatTextView textSize;

    /**
     * Protected so each variant's setter can store the model; null until one is set.
     */
    @Nullable
    protected BookshelfItemViewModel mViewModel;

    /**
     * All twenty-four views are positional, and many share a type (ConstraintLayout,
     * AppCompatTextView, AppCompatImageView), so a swapped argument still compiles but wires the
     * wrong view; keep the order aligned with every subclass call.
     */
    protected BookshelfItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleFillProgress circleDownloadProgress,
            ConstraintLayout columnLeft,
            ConstraintLayout columnRight,
            LinearLayoutCompat containerInfo,
            ConstraintLayout container,
            AppCompatTextView textInfoProgress,
            AppCompatTextView textDownloadProgress,
            AppCompatImageView iconDownload,
            View errorView,
            AppCompatTextView labelExpireDate,
            AppCompatTextView textExpireDate,
            ImageButton gridOptions,
            ConstraintLayout groupExpired,
            ConstraintLayout groupSize,
            AppCompatImageView imageFormat,
            AppCompatImageView iconDownloaded,
            AppCompatTextView textLastUse,
            AppCompatTextView textAuthor,
            View textTitle,
            AppCompatImageView imageCover,
            ProgressBar progressBar,
            ButtonView buttonRenew,
            AppCompatTextView labelSize,
            AppCompatTextView textSize) {
        // The base ViewDataBinding must be built before the view fields are assigned; each field
        // is then set exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.circleDownloadProgress = circleDownloadProgress;
        this.columnLeft = columnLeft;
        this.columnRight = columnRight;
        this.containerInfo = containerInfo;
        this.container = container;
        this.textInfoProgress = textInfoProgress;
        this.textDownloadProgress = textDownloadProgress;
        this.iconDownload = iconDownload;
        this.errorView = errorView;
        this.labelExpireDate = labelExpireDate;
        this.textExpireDate = textExpireDate;
        this.gridOptions = gridOptions;
        this.groupExpired = groupExpired;
        this.groupSize = groupSize;
        this.imageFormat = imageFormat;
        this.iconDownloaded = iconDownloaded;
        this.textLastUse = textLastUse;
        this.textAuthor = textAuthor;
        this.textTitle = textTitle;
        this.imageCover = imageCover;
        this.progressBar = progressBar;
        this.buttonRenew = buttonRenew;
        this.labelSize = labelSize;
        this.textSize = textSize;
    }

    /**
     * Implemented by each variant, which decides whether setting the model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable BookshelfItemViewModel viewModel);

    @Nullable
    public BookshelfItemViewModel getViewModel() {
        // Returns the stored model, or null if none has been set.
        return mViewModel;
    }
}
