/*
 * Holds four views of one total-statistics row and the StatisticsTotalItemViewModel it shows. A
 * subclass passes every view to the constructor and implements setViewModel. getViewModel returns
 * the protected mViewModel, which stays null until that setter stores a model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel;

/**
 * Views and view model of list_item_total_statistics. The three views that only the layout-large
 * variant would pass are taken but not kept, since nothing reads them.
 */
public abstract class StatisticsItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView iconResource;

    public final AppCompatTextView tvPrompt;

    public final TimeTextView tvTotalHours;

    public final AppCompatTextView totalTitlesView;

    @Nullable
    protected StatisticsTotalItemViewModel mViewModel;

    /**
     * The unkept parameters sit first, third and fourth, between the kept ones. A subclass must
     * pass views in exactly this order so that each kept field gets the right view.
     */
    protected StatisticsItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            View largeOnlyView1,
            AppCompatImageView iconResource,
            View largeOnlyView2,
            View largeOnlyView3,
            AppCompatTextView tvPrompt,
            TimeTextView tvTotalHours,
            AppCompatTextView totalTitlesView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconResource = iconResource;
        this.tvPrompt = tvPrompt;
        this.tvTotalHours = tvTotalHours;
        this.totalTitlesView = totalTitlesView;
    }

    public abstract void setViewModel(@Nullable StatisticsTotalItemViewModel viewModel);

    @Nullable
    public StatisticsTotalItemViewModel getViewModel() {
        return mViewModel;
    }
}
