/*
 * Holds the phone variant of fragment_challenges_main: a tab row, a pager for its pages, and the
 * view model. A concrete subclass passes the found views to the constructor and implements
 * setViewModel, which fills mViewModel for the getter. inflate builds the concrete binding for the
 * layout through inflateInternal with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvitro.bibliotheek.R;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel;

/** Views and view model of the phone's fragment_challenges_main: the tabs and their pages. */
public abstract class ChallengesMainBinding extends ViewDataBinding {

    /**
     * Nullable, so code must check it before use, and likewise viewPager.
     */
    @Nullable
    public final TabLayout tabLayout;

    @Nullable
    public final ViewPager2 viewPager;

    @Nullable
    protected ChallengesMainViewModel mViewModel;

    protected ChallengesMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout, ViewPager2 viewPager) {
        // Views are stored once, after the base binding is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The subclass decides whether setting the model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ChallengesMainViewModel viewModel);

    @Nullable
    public ChallengesMainViewModel getViewModel() {
        // Returns null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ChallengesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The type argument is inferred from the return type, so the returned binding is cast to
        // ChallengesMainBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_challenges_main, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
