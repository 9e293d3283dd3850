/*
 * Holds the views of the notification screen and the NotificationViewModel it shows, and inflates
 * that layout into a typed binding. A subclass implements setViewModel and stores the model in the
 * protected viewModel field, which getViewModel returns. Both inflate overloads end in
 * ViewDataBinding.inflateInternal for R.layout.fragment_notification, and the shorter one supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;

/**
 * Views and view model of fragment_notification, with the included view_empty_notification.
 */
public abstract class NotificationsBindingBase extends ViewDataBinding {
    public final NotTouchableLoadingView progressBar;

    /**
     * This is the binding of the included empty-notification layout, not a view, and its text view
     * is reached through it.
     */
    public final ViewEmptyNotificationBinding viewEmptyNotification;

    public final RecyclerView notificationsList;

    public final SelectableCircle bulkActionBar;

    public final SelectableCircle selectableNotification;

    public final LinearLayout btnCancelSelection;

    public final View viewSeparateMonth;

    /**
     * Stays null until a subclass's setViewModel stores a model, so getViewModel can return null.
     */
    @Nullable
    protected NotificationViewModel viewModel;

    protected NotificationsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            NotTouchableLoadingView progressBar,
            ViewEmptyNotificationBinding viewEmptyNotification,
            RecyclerView notificationsList,
            SelectableCircle bulkActionBar,
            SelectableCircle selectableNotification,
            LinearLayout btnCancelSelection,
            View viewSeparateMonth) {
        // _localFieldCount sizes the base class's table of observed fields that the subclass
        // registers into.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.viewEmptyNotification = viewEmptyNotification;
        this.notificationsList = notificationsList;
        this.bulkActionBar = bulkActionBar;
        this.selectableNotification = selectableNotification;
        this.btnCancelSelection = btnCancelSelection;
        this.viewSeparateMonth = viewSeparateMonth;
    }

    public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

    @Nullable
    public NotificationViewModel getViewModel() {
        return viewModel;
    }

    public static NotificationsBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The component is typed Object here and passed on unchanged.
        return ViewDataBinding.<NotificationsBindingBase>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
    }
}
