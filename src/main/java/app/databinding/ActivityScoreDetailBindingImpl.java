/*
 * Binds activity_score_detail by finding three views by id: the title text, the list and the
 * loading view. The public constructor runs mapBindings over the root to fill a four-slot array,
 * with the root at slot 0 and the three views at slots 1 to 3. It then hands those views to the
 * base constructor in its parameter positions, passing null for each view this layout lacks. The
 * view model is only stored: executeBindings does nothing and no rebind is ever pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel;

/**
 * Binding for activity_score_detail: its title, list and loading views are looked up; nothing is
 * bound to the view model, which the activity observes itself.
 */
public class ActivityScoreDetailBindingImpl extends ActivityScoreDetailBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots, so mapBindings finds these views by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Numbering starts at 1 because slot 0 of the bindings array holds the root.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
    }

    public ActivityScoreDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4: the root plus the three views registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityScoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so their order must match the ActivityScoreDetailBinding
        // constructor; moving a view one place would hand it to the wrong field.
        super(bindingComponent, root, 0
            , null
            , null
            , (AppCompatTextView) bindings[1]
            , null
            , (NotTouchableLoadingView) bindings[3]
            , (RecyclerView) bindings[2]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null);
        ((View) bindings[0]).setTag(null);
        // Links the root view to this binding, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable ScoreDetailsViewModel ViewModel) {
        // Only stores the model: no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id returns false, which tells the caller the variable was not
        // accepted.
        if (BR.viewModel == variableId) {
            setViewModel((ScoreDetailsViewModel) variable);
            return true;
        }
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
