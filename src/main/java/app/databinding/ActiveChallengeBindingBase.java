/*
 * Declares the item_active_challenge views that the binding holds and the
 * ItemActiveChallengeViewModel it draws from. A subclass supplies setViewModel. ChallengesAdapter
 * sets the view model on each bind and uses removeView for the remove click.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

/**
 * Views and view model of item_active_challenge.
 */
public abstract class ActiveChallengeBindingBase extends ViewDataBinding {
    public final AppCompatImageView circleView;

    public final AppCompatImageView iconView;

    public final AppCompatImageView removeView;

    public final ProgressBar progressBar;

    public final AppCompatTextView statusText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView descriptionText;

    public final AppCompatTextView nameText;

    public final AppCompatTextView dateText;

    /**
     * The field is left for a subclass to set in setViewModel; until then getViewModel returns
     * null.
     */
    @Nullable
    protected ItemActiveChallengeViewModel mViewModel;

    /**
     * The views arrive already found by the subclass, in this parameter order, and are stored
     * unchanged. _localFieldCount goes to ViewDataBinding for the observable fields it tracks.
     */
    protected ActiveChallengeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView circleView,
            AppCompatImageView iconView,
            AppCompatImageView removeView,
            ProgressBar progressBar,
            AppCompatTextView statusText,
            AppCompatTextView titleText,
            AppCompatTextView descriptionText,
            AppCompatTextView nameText,
            AppCompatTextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleView = circleView;
        this.iconView = iconView;
        this.removeView = removeView;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.dateText = dateText;
    }

    public abstract void setViewModel(@Nullable ItemActiveChallengeViewModel viewModel);

    @Nullable
    public ItemActiveChallengeViewModel getViewModel() {
        return mViewModel;
    }
}
