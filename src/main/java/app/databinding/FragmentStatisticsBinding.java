/*
 * Builds the statistics screen binding. It looks up the list, the background view and the animated
 * card, binds the three included layouts on their own roots, and passes all six to the
 * StatisticsBinding constructor. No variable is accepted, no flags are kept and executeBindings is
 * empty, so after construction the binding never updates a view itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.AnimatedCardView;

/**
 * Binding for fragment_statistics. Its views are looked up, the included layouts bound on their
 * roots; nothing is bound to a variable.
 */
public class FragmentStatisticsBinding extends StatisticsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statisticsList, 1);
        sViewsWithIds.put(R.id.noData, 2);
        sViewsWithIds.put(R.id.backgroundStatistics, 3);
        sViewsWithIds.put(R.id.animatedCard, 4);
        sViewsWithIds.put(R.id.statisticsCard, 5);
        sViewsWithIds.put(R.id.widgetStatistics, 6);
    }

    public FragmentStatisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six ids above at 1 to 6, each cast or bound in the
        // matching position of the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The no-data and widget views are bound through the static bind of their classes, and the
        // shared-statistics card through a constructor that also receives the binding component.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , ViewNoDataBinding.bind((View) bindings[2])
            , (View) bindings[3]
            , (AnimatedCardView) bindings[4]
            , new LayoutSharedStatisticsBinding(bindingComponent, (View) bindings[5])
            , WidgetStatisticsBinding.bind((View) bindings[6]));
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
