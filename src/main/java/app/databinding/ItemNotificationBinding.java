/*
 * Holds the four views of one notification row (selection circle, unread dot, title and date)
 * together with its view model, which subclasses bind in setViewModel. The static inflate methods
 * inflate notification_list_item_layout and return the binding the library creates for it, typed
 * as this base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel;

/**
 * Base binding for notification_list_item_layout: one notification row and its view model.
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {
    public final SelectableCircle selectionIndicator;

    public final View unreadDot;

    public final TextView titleText;

    public final TextView dateText;

    @Nullable
    protected NotificationItemViewModel mViewModel;

    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SelectableCircle selectionIndicator, View unreadDot, TextView titleText, TextView dateText) {
        // _localFieldCount is handed to the base class, which uses it to size the observed-field
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.selectionIndicator = selectionIndicator;
        this.unreadDot = unreadDot;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    public abstract void setViewModel(@Nullable NotificationItemViewModel viewModel);

    @Nullable
    public NotificationItemViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The component is passed as a plain Object, and inflateInternal's type parameter casts
        // the result to this class.
        return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.notification_list_item_layout, root, attachToRoot, component);
    }
}
