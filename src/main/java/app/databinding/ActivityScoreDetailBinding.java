/*
 * Gives typed access to the views of the score-detail activity layout and holds a slot for its
 * view model. It also inflates that layout into a binding. The one-argument inflate passes the
 * default binding component to the deprecated two-argument form. That form hands the layout id to
 * inflateInternal with no parent and attachToRoot false, so the caller receives a detached root
 * and must install it. setViewModel is abstract, so a concrete subclass decides how a view model
 * is stored and applied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel;

public abstract class ActivityScoreDetailBinding extends ViewDataBinding {
  public final ConstraintLayout layoutHeader;

  public final ConstraintLayout layoutContent;

  public final AppCompatTextView titleText;

  public final AppCompatImageView iconView;

  public final NotTouchableLoadingView loadingView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView scoreText;

  public final AppCompatTextView pointsText;

  public final AppCompatTextView levelText;

  public final AppCompatTextView rankText;

  public final AppCompatTextView badgeText;

  public final AppCompatTextView dateText;

  public final View divider;

  public final View separator;

  /**
   * Held for subclasses; this class offers no getter for it and never reads it.
   */
  protected ScoreDetailsViewModel mViewModel;

  /**
   * Each view is assigned once to a final field, and _localFieldCount is passed up so the base
   * class can track that many observed fields.
   */
  protected ActivityScoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutHeader, ConstraintLayout layoutContent, AppCompatTextView titleText,
      AppCompatImageView iconView, NotTouchableLoadingView loadingView, RecyclerView recyclerView,
      AppCompatTextView scoreText, AppCompatTextView pointsText, AppCompatTextView levelText,
      AppCompatTextView rankText, AppCompatTextView badgeText, AppCompatTextView dateText, View divider,
      View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    this.layoutContent = layoutContent;
    this.titleText = titleText;
    this.iconView = iconView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.scoreText = scoreText;
    this.pointsText = pointsText;
    this.levelText = levelText;
    this.rankText = rankText;
    this.badgeText = badgeText;
    this.dateText = dateText;
    this.divider = divider;
    this.separator = separator;
  }

  public abstract void setViewModel(ScoreDetailsViewModel viewModel);

  public static ActivityScoreDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScoreDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing null as parent and false for attachToRoot returns the layout's root on its own, so
    // whoever calls inflate must place it, for example with setContentView(getRoot()).
    return ViewDataBinding.<ActivityScoreDetailBinding>inflateInternal(inflater, R.layout.activity_score_detail, null, false, component);
  }
}
