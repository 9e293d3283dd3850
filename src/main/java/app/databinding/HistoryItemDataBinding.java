package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of history_item_data_layout, whichever of its variants was inflated; item_history
 * includes it.
 */
public abstract class HistoryItemDataBinding extends ViewDataBinding {
    protected HistoryItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
