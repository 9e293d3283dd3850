/*
 * Holds the views of the user's own lists screen, two bindings of included layouts and the
 * OwnUserListsViewModel they show. The constructor only stores what a subclass passes. The
 * subclass implements setViewModel, and getViewModel returns the protected mViewModel it stores.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel;

/**
 * Views and view model of fragment_own_user_lists, with the included view_sleeping and
 * view_empty_lists.
 */
public abstract class OwnUserListsFragmentBindingBase extends ViewDataBinding {
    public final ConstraintLayout contentLayout;

    public final ConstraintLayout headerLayout;

    /**
     * sleepingView and emptyListsView are bindings of included layouts, not views, and their own
     * views are reached through them.
     */
    public final ViewSleepingBinding sleepingView;

    public final ViewEmptyListsBinding emptyListsView;

    public final FloatingActionButton addListButton;

    public final NotTouchableLoadingView loadingView;

    public final LinearLayoutCompat emptyListsLayout;

    public final NestedScrollView nvData;

    public final RecyclerRecordsView listsView;

    public final RecyclerView listsViewContainer;

    public final AppCompatTextView recordCountTextView;

    public final AppCompatTextView recordsLabel;

    /**
     * Stays null until the subclass's setViewModel stores a model.
     */
    @Nullable
    protected OwnUserListsViewModel mViewModel;

    /**
     * Two ConstraintLayouts come first and two AppCompatTextViews come last. A subclass that swaps
     * either pair still compiles but wires the wrong views, so arguments must follow this order.
     */
    protected OwnUserListsFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout contentLayout,
            ConstraintLayout headerLayout,
            ViewSleepingBinding sleepingView,
            ViewEmptyListsBinding emptyListsView,
            FloatingActionButton addListButton,
            NotTouchableLoadingView loadingView,
            LinearLayoutCompat emptyListsLayout,
            NestedScrollView nvData,
            RecyclerRecordsView listsView,
            RecyclerView listsViewContainer,
            AppCompatTextView recordCountTextView,
            AppCompatTextView recordsLabel) {
        // _localFieldCount sizes the base class's table of observed fields that the subclass
        // registers into.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.sleepingView = sleepingView;
        this.emptyListsView = emptyListsView;
        this.addListButton = addListButton;
        this.loadingView = loadingView;
        this.emptyListsLayout = emptyListsLayout;
        this.nvData = nvData;
        this.listsView = listsView;
        this.listsViewContainer = listsViewContainer;
        this.recordCountTextView = recordCountTextView;
        this.recordsLabel = recordsLabel;
    }

    public abstract void setViewModel(@Nullable OwnUserListsViewModel viewModel);

    @Nullable
    public OwnUserListsViewModel getViewModel() {
        return mViewModel;
    }
}
