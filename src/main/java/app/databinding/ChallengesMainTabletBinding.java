/*
 * Holds the tablet variant of fragment_challenges_main: an active-challenges list with an empty
 * text and a no-internet message, and a paged history list with a filter, an empty message, a
 * content group and a loading view. Two view models are kept in separate fields, each with its own
 * abstract setter and a plain getter, so either can be set or replaced on its own. inflate uses
 * the same layout id as ChallengesMainBinding and casts the result to this type, so callers must
 * use this class's inflate only where the tablet variant is the layout that gets inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

/**
 * Views and view models of the tablet's fragment_challenges_main: the active challenges grid and
 * the paged history side by side.
 */
public abstract class ChallengesMainTabletBinding extends ViewDataBinding {

    @Nullable
    public final RecyclerView activeRecycler;

    @Nullable
    public final TextView emptyText;

    /**
     * Binding of an included message layout; its own fields give access to that layout's views.
     */
    @Nullable
    public final ViewChallengesMessageBinding activeNoInternetView;

    @Nullable
    public final View historyFilter;

    @Nullable
    public final PaginationRecyclerView historyRecycler;

    /**
     * A second instance of the same message binding type, used for the history side.
     */
    @Nullable
    public final ViewChallengesMessageBinding historyEmptyView;

    /**
     * A ConstraintLayout Group, so setting its visibility shows or hides all of its referenced
     * views together.
     */
    @Nullable
    public final Group historyContentGroup;

    @Nullable
    public final View loadingView;

    /**
     * Independent of mHistoryViewModel; setting one leaves the other unchanged.
     */
    @Nullable
    protected ActiveChallengesViewModel mActiveViewModel;

    @Nullable
    protected HistoryChallengesViewModel mHistoryViewModel;

    /**
     * Eight positional views; activeNoInternetView and historyEmptyView share a type, so swapping
     * them compiles but wires the wrong message.
     */
    protected ChallengesMainTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView activeRecycler, TextView emptyText, ViewChallengesMessageBinding activeNoInternetView,
            View historyFilter, PaginationRecyclerView historyRecycler, ViewChallengesMessageBinding historyEmptyView,
            Group historyContentGroup, View loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeRecycler = activeRecycler;
        this.emptyText = emptyText;
        this.activeNoInternetView = activeNoInternetView;
        this.historyFilter = historyFilter;
        this.historyRecycler = historyRecycler;
        this.historyEmptyView = historyEmptyView;
        this.historyContentGroup = historyContentGroup;
        this.loadingView = loadingView;
    }

    /**
     * Subclass decides whether setting this model schedules a rebind; setHistoryViewModel works
     * the same way.
     */
    public abstract void setActiveViewModel(@Nullable ActiveChallengesViewModel activeViewModel);

    @Nullable
    public ActiveChallengesViewModel getActiveViewModel() {
        return mActiveViewModel;
    }

    public abstract void setHistoryViewModel(@Nullable HistoryChallengesViewModel historyViewModel);

    @Nullable
    public HistoryChallengesViewModel getHistoryViewModel() {
        // Null until a history model has been set.
        return mHistoryViewModel;
    }

    @NonNull
    public static ChallengesMainTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The type argument is inferred from the return type, so the binding created for the
        // inflated root is cast to ChallengesMainTabletBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_challenges_main, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
