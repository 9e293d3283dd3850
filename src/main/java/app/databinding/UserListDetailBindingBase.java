/*
 * Holds the views of a user list's detail screen, the binding of an included layout and the
 * UserListDetailViewModel they show. The constructor only stores what a subclass passes. The
 * subclass implements setViewModel, and getViewModel returns the protected viewModel field, which
 * is null until set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel;

/**
 * Views and view model of fragment_user_list_detail, with the included view_sleeping_binding.
 */
public abstract class UserListDetailBindingBase extends ViewDataBinding {
    public final AppCompatButton addElementsButton;

    public final ConstraintLayout contentLayout;

    public final NotTouchableLoadingView loadingView;

    public final RecyclerRecordsView recordsView;

    public final AppCompatTextView descriptionText;

    public final AppCompatTextView elementsText;

    public final AppCompatTextView followersText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView privacyText;

    /**
     * This is the binding of the included layout, not a view, and its own views are reached
     * through it.
     */
    public final ViewSleepingBinding sleepingBinding;

    @Nullable
    protected UserListDetailViewModel viewModel;

    /**
     * descriptionText, elementsText, followersText, titleText and privacyText are five
     * AppCompatTextView parameters in a row. A subclass that puts them in a different order still
     * compiles but sends each text to the wrong view.
     */
    protected UserListDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton addElementsButton,
            ConstraintLayout contentLayout,
            NotTouchableLoadingView loadingView,
            RecyclerRecordsView recordsView,
            AppCompatTextView descriptionText,
            AppCompatTextView elementsText,
            AppCompatTextView followersText,
            AppCompatTextView titleText,
            AppCompatTextView privacyText,
            ViewSleepingBinding sleepingBinding) {
        // _localFieldCount sizes the base class's table of observed fields that the subclass
        // registers into.
        super(_bindingComponent, _root, _localFieldCount);
        this.addElementsButton = addElementsButton;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.recordsView = recordsView;
        this.descriptionText = descriptionText;
        this.elementsText = elementsText;
        this.followersText = followersText;
        this.titleText = titleText;
        this.privacyText = privacyText;
        this.sleepingBinding = sleepingBinding;
    }

    public abstract void setViewModel(@Nullable UserListDetailViewModel viewModel);

    @Nullable
    public UserListDetailViewModel getViewModel() {
        return viewModel;
    }
}
