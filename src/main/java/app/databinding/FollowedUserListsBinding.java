/*
 * Declares the views of the followed lists screen for a concrete binding to fill: a loading view,
 * a vertical list, a horizontal list and two included empty-state bindings, one for each list. The
 * view model is kept in mVm and exposed through getVm, while setVm is left to the subclass.
 * inflate builds the layout through the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel;

/**
 * Views and view model of fragment_followed_user_lists: the followed lists, the row of followed
 * authors, the empty state of each and the loading view.
 */
public abstract class FollowedUserListsBinding extends ViewDataBinding {
    public final NotTouchableLoadingView loadingView;

    public final RecyclerView recyclerView;

    public final RecyclerView horizontalRecyclerView;

    /**
     * Included layouts come as their own binding objects, so their views are reached through these
     * fields rather than through this class.
     */
    public final LayoutEmptyFollowedListsBinding emptyListsLayout;

    public final LayoutEmptyFollowedAuthorsBinding emptyAuthorsLayout;

    @Nullable
    protected FollowedUserListsViewModel mVm;

    protected FollowedUserListsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NotTouchableLoadingView loadingView,
            RecyclerView recyclerView,
            RecyclerView horizontalRecyclerView,
            LayoutEmptyFollowedListsBinding emptyListsLayout,
            LayoutEmptyFollowedAuthorsBinding emptyAuthorsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.horizontalRecyclerView = horizontalRecyclerView;
        this.emptyListsLayout = emptyListsLayout;
        this.emptyAuthorsLayout = emptyAuthorsLayout;
    }

    /**
     * getVm only returns mVm, so an implementation needs to store its argument there.
     */
    public abstract void setVm(@Nullable FollowedUserListsViewModel vm);

    @Nullable
    public FollowedUserListsViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FollowedUserListsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout id decides which concrete binding is created; it is returned cast to this
        // base type.
        return ViewDataBinding.<FollowedUserListsBinding>inflateInternal(inflater,
                R.layout.fragment_followed_user_lists, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
