/*
 * Holds the statistics screen's views and inflates fragment_statistics into this type. Three
 * fields are bindings of included layouts rather than views: the no-data message, the shared
 * statistics card and the statistics widget. The constructor only stores what a subclass passes,
 * and no data is bound here.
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

import velvitro.reader.utils.widgets.AnimatedCardView;

/**
 * Views of fragment_statistics: the totals list or the no-data message, and over them the share
 * card with its kinds of statistics, which comes in over a background.
 */
public abstract class StatisticsBinding extends ViewDataBinding {
    public final RecyclerView statisticsList;

    public final ViewNoDataBinding noData;

    public final View backgroundStatistics;

    public final AnimatedCardView animatedCard;

    public final LayoutSharedStatisticsBinding statisticsCard;

    public final WidgetStatisticsBinding widgetStatistics;

    protected StatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView statisticsList,
            ViewNoDataBinding noData,
            View backgroundStatistics,
            AnimatedCardView animatedCard,
            LayoutSharedStatisticsBinding statisticsCard,
            WidgetStatisticsBinding widgetStatistics) {
        // _localFieldCount is handed to the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.statisticsList = statisticsList;
        this.noData = noData;
        this.backgroundStatistics = backgroundStatistics;
        this.animatedCard = animatedCard;
        this.statisticsCard = statisticsCard;
        this.widgetStatistics = widgetStatistics;
    }

    /**
     * With attachToRoot true the inflated layout becomes a child of root; otherwise root, if
     * given, only supplies layout parameters.
     */
    public static StatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic argument to inflateInternal types the result, and DataBindingUtil's default
        // component is used since the caller passes none.
        return ViewDataBinding.<StatisticsBinding>inflateInternal(inflater, R.layout.fragment_statistics, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
