/*
 * Declares typed view fields for item_history, which concrete bindings fill through the protected
 * constructor. A static inflate creates one of them from the layout. The four-argument inflate
 * passes any component object unchanged to inflateInternal. The three-argument form uses the
 * default component from DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

/**
 * Views of item_history: the thumbnail, the format icon and the included history_item_data_layout.
 */
public abstract class HistoryItemBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    /**
     * Typed as the abstract HistoryItemDataBinding, so any of the history_item_data_layout variant
     * bindings can be held here.
     */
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

    public static HistoryItemBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component, so both overloads inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HistoryItemBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // Returns whichever binding inflateInternal builds for item_history, cast to this base
        // type.
        return ViewDataBinding.<HistoryItemBindingBase>inflateInternal(inflater, R.layout.item_history, root, attachToRoot, component);
    }
}
