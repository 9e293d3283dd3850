/*
 * Gives fragment_active_challenges its binding: inflate builds it with DataBindingUtil's default
 * component. The instance exposes the content frame, the list and the included empty layout's own
 * binding, along with the ActiveChallengesViewModel it draws from. The concrete subclass the
 * binding mapper returns implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.R;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;

/**
 * Views and view model of fragment_active_challenges: the list in its content view, and the
 * included empty view.
 */
public abstract class ActiveChallengesBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentView;

    /**
     * The empty view is an included layout, so it is held as its own binding rather than a plain
     * View.
     */
    @NonNull
    public final ViewEmptyChallengesBinding emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected ActiveChallengesViewModel mViewModel;

    protected ActiveChallengesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout contentView, ViewEmptyChallengesBinding emptyView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ActiveChallengesViewModel viewModel);

    @Nullable
    public ActiveChallengesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActiveChallengesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout id decides which binding class the mapper returns. The default component is
        // whatever DataBindingUtil has set globally.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_active_challenges, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
