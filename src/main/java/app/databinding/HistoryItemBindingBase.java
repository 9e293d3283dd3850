package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ThumbnailImageView;

/**
 * Views of item_history: the thumbnail, the format icon and the included history_item_data_layout.
 */
public abstract class HistoryItemBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final HistoryItemDataBinding historyItemData;

    public final AppCompatImageView historyFormat;

    public final ThumbnailImageView historyThumbnail;

    protected HistoryItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout,
            HistoryItemDataBinding historyItemData,
            AppCompatImageView historyFormat,
            ThumbnailImageView historyThumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.historyItemData = historyItemData;
        this.historyFormat = historyFormat;
        this.historyThumbnail = historyThumbnail;
    }
}
