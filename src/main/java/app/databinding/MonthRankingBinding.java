/*
 * Binds a monthly ranking layout of seventeen views with no variables or observed data: sixteen
 * views are mapped by id, the root sits at slot 0, and all are passed to the base class, which
 * holds them as fields for other code to fill. The dirty flag runs the usual runtime cycle:
 * invalidateAll sets one bit, requestRebind schedules executeBindings, and executeBindings clears
 * it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

public class MonthRankingBinding extends MonthRankingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number must match the cast at the same index in the private constructor; e.g.
        // buttonPointMonth goes to slot 16 and becomes the first view argument.
        sViewsWithIds.put(R.id.titleMonth, 1);
        sViewsWithIds.put(R.id.currentMonth, 2);
        sViewsWithIds.put(R.id.txtDescriptionMonth, 3);
        sViewsWithIds.put(R.id.txtMoreInformationMonth, 4);
        sViewsWithIds.put(R.id.rankingMonthView, 5);
        sViewsWithIds.put(R.id.icMonthPosition, 6);
        sViewsWithIds.put(R.id.txtMonthPosition, 7);
        sViewsWithIds.put(R.id.currentPositionMonth, 8);
        sViewsWithIds.put(R.id.positionMonthTotal, 9);
        sViewsWithIds.put(R.id.buttonRankingMonth, 10);
        sViewsWithIds.put(R.id.viewSeparateMonth, 11);
        sViewsWithIds.put(R.id.scoreMonthView, 12);
        sViewsWithIds.put(R.id.icMonthPoint, 13);
        sViewsWithIds.put(R.id.txtMonthPoint, 14);
        sViewsWithIds.put(R.id.currentPointMonth, 15);
        sViewsWithIds.put(R.id.buttonPointMonth, 16);
    }

    private long mDirtyFlags = -1L;

    public MonthRankingBinding(DataBindingComponent bindingComponent, View view) {
        // 17 slots, indices 0 to 16, with slot 0 being the root found through its tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private MonthRankingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base class's field order, not slot order, so a new view needs both
        // an entry in sViewsWithIds and a matching cast here; the 0 means no observable local
        // fields.
        super(bindingComponent, view, 0
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[8]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[9]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[12]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (View) bindings[11]
        );
        // Only the root's tag is reset, since every other view was found by id.
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is recomputed; it keeps hasPendingBindings true
            // until executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so every id is refused with false.
        return false;
    }
}
