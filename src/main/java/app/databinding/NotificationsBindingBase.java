package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;

/**
 * Views and view model of fragment_notification, with the included view_empty_notification.
 */
public abstract class NotificationsBindingBase extends ViewDataBinding {
    public final NotTouchableLoadingView loadingView;

    public final ViewEmptyNotificationBinding viewEmptyNotification;

    public final RecyclerView notificationsList;

    public final SelectableCircle selectableCircle;

    public final SelectableCircle selectableNotification;

    public final LinearLayout selectedAll;

    public final View viewSeparateMonth;

    @Nullable
    protected NotificationViewModel viewModel;

    protected NotificationsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            NotTouchableLoadingView loadingView,
            ViewEmptyNotificationBinding viewEmptyNotification,
            RecyclerView notificationsList,
            SelectableCircle selectableCircle,
            SelectableCircle selectableNotification,
            LinearLayout selectedAll,
            View viewSeparateMonth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.viewEmptyNotification = viewEmptyNotification;
        this.notificationsList = notificationsList;
        this.selectableCircle = selectableCircle;
        this.selectableNotification = selectableNotification;
        this.selectedAll = selectedAll;
        this.viewSeparateMonth = viewSeparateMonth;
    }

    public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

    @Nullable
    public NotificationViewModel getViewModel() {
        return viewModel;
    }
}
