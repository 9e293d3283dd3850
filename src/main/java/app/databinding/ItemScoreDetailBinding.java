/*
 * Declares the views of the score-detail item layout as public final fields, plus a protected view
 * model field, and inflates that layout into a binding of this type. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.item_score_detail, and the object returned there
 * is a concrete subclass that implements setViewModel and the actual binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel;

public abstract class ItemScoreDetailBinding extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;

    public final AppCompatTextView scoreView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView dateView;

    protected ItemScoreDetailViewModel mViewModel;

    /**
     * The views come in already located, so this constructor only stores them; _localFieldCount is
     * passed on to the base class as the number of observable slots.
     */
    protected ItemScoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout layoutRoot, AppCompatTextView scoreView, AppCompatTextView titleView,
        AppCompatTextView subtitleView, AppCompatTextView dateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.scoreView = scoreView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
    }

    public abstract void setViewModel(ItemScoreDetailViewModel viewModel);

    /**
     * Uses the default binding component set through DataBindingUtil.
     */
    public static ItemScoreDetailBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScoreDetailBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root, and the result is cast
        // to this type.
        return (ItemScoreDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_score_detail, root, attachToRoot, component);
    }
}
