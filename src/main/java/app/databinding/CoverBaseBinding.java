/*
 * Holds the views of a cover-stack list item as public final fields for adapters to fill: a base
 * cover, three more cover thumbnails, a book icon and a title inside a constraint container. It
 * binds nothing itself; a concrete subclass passes in views it has already located, and the
 * constructor stores each one unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ThumbnailImageView;

/**
 * Views of item_list_adapter: a stack of cover thumbnails with a title.
 */
public abstract class CoverBaseBinding extends ViewDataBinding {
    public final ThumbnailImageView baseCover;

    public final ConstraintLayout container;

    public final AppCompatImageView iconBook;

    public final ThumbnailImageView imgCover1;

    public final ThumbnailImageView imgCover2;

    public final ThumbnailImageView imgCover3;

    public final AppCompatTextView txtTitle;

    /**
     * The first three arguments go straight to ViewDataBinding. The views must already be looked
     * up from the root, since none is searched for here.
     */
    protected CoverBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ThumbnailImageView baseCover,
            ConstraintLayout container,
            AppCompatImageView iconBook,
            ThumbnailImageView imgCover1,
            ThumbnailImageView imgCover2,
            ThumbnailImageView imgCover3,
            AppCompatTextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseCover = baseCover;
        this.container = container;
        this.iconBook = iconBook;
        this.imgCover1 = imgCover1;
        this.imgCover2 = imgCover2;
        this.imgCover3 = imgCover3;
        this.txtTitle = txtTitle;
    }
}
