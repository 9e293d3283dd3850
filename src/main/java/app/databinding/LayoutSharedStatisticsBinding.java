/*
 * Binds the statistics card's cover image, cover title, icon, label and the two totals by id, with
 * no variables or expressions. The public constructor has mapBindings walk the card's view tree
 * into a seven-slot array using the id-to-slot table. The private constructor then casts each slot
 * to its final field before clearing the root's tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

/**
 * Binding for layout_shared_statistics: the statistics card that is drawn into the shared picture.
 * Its views are looked up; nothing is bound.
 */
public class LayoutSharedStatisticsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers start at 1 because slot 0 holds the root; totalTime, for example, lands in
        // bindings[6].
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.coverTitle, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.totalCount, 5);
        sViewsWithIds.put(R.id.totalTime, 6);
    }

    public final AppCompatImageView cover;

    public final AppCompatTextView coverTitle;

    public final AppCompatImageView icon;

    public final AppCompatTextView label;

    public final AppCompatTextView totalCount;

    public final AppCompatTextView totalTime;

    public LayoutSharedStatisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the root in slot 0 plus the six ids, so the highest index read,
        // 6, is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutSharedStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout at that id, or construction throws
        // ClassCastException.
        this.cover = (AppCompatImageView) bindings[1];
        this.coverTitle = (AppCompatTextView) bindings[2];
        this.icon = (AppCompatImageView) bindings[3];
        this.label = (AppCompatTextView) bindings[4];
        this.totalCount = (AppCompatTextView) bindings[5];
        this.totalTime = (AppCompatTextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variable, so every id is refused.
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
