/*
 * Binds one catalog carousel to a CatalogItemViewModel through a dirty-flag cycle. The constructor
 * finds the root and three child views by their tags, clears those tags, and calls invalidateAll
 * so the first binding pass runs even if no model is ever set. setViewModel marks bit 0x1 and asks
 * for a rebind. executeBindings takes and clears the flags under the lock, then pushes the title,
 * records, "see all" visibility and content description. onFieldChange always returns false, so
 * only setViewModel or invalidateAll start a new pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogItemViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/**
 * Binds one carousel of the catalog to a CatalogItemViewModel: title, records, and the "see all"
 * view's visibility and description.
 */
public class CatalogCarouselItemLayoutBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; mapBindings locates all four views through their
     * tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public final AppCompatTextView catalogItemNavigate;

    public final RecyclerRecordsView catalogItemRecords;

    public final AppCompatTextView catalogItemTitle;

    @Nullable
    protected CatalogItemViewModel mViewModel;

    public CatalogCarouselItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the title, navigate and records views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CatalogCarouselItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.catalogItemTitle = (AppCompatTextView) bindings[1];
        this.catalogItemNavigate = (AppCompatTextView) bindings[2];
        this.catalogItemRecords = (RecyclerRecordsView) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.catalogItemTitle.setTag(null);
        this.catalogItemNavigate.setTag(null);
        this.catalogItemRecords.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets 0x2 and schedules executeBindings, so the views are filled once, with nulls if the
        // model is still unset.
        invalidateAll();
    }

    @NonNull
    public static CatalogCarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Only this overload exists; it always uses DataBindingUtil's default component.
        return ViewDataBinding.<CatalogCarouselItemLayoutBinding>inflateInternal(inflater,
                R.layout.catalog_carousel_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Dirty bits: 0x1 view model, 0x2 everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough: 0x2 alone passes the 0x3 mask in
                // executeBindings, so every view is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is scheduled but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((CatalogItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CatalogItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll; for example, 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners before the rebind is scheduled.
        notifyPropertyChanged(5);
        // Schedules executeBindings rather than running it now, so several changes made in a row
        // are handled in one pass.
        super.requestRebind();
    }

    @Nullable
    public CatalogItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change made during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every view in this pass comes from the same model even if
        // setViewModel runs meanwhile.
        CatalogItemViewModel viewModel = mViewModel;

        // Either bit rebinds all four views. For example, setViewModel leaves 0x1, and 0x1 & 0x3 =
        // 1, which is nonzero; the all-ones start value also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, each binder receives null.
            LiveDataBindings.bindText(this.catalogItemTitle, viewModel != null ? viewModel.getTitle() : null);
            LiveDataBindings.bindRecords(this.catalogItemRecords, viewModel != null ? viewModel.getRecords() : null);
            LiveDataBindings.bindVisibility(this.catalogItemNavigate,
                    viewModel != null ? viewModel.getVisibilityNavigate() : null);
            // read viewModel.navigateContentDescription.value
            String description = viewModel != null ? viewModel.getNavigateContentDescription().getValue() : null;
            // Only the LiveData's current value is copied; a later change to it reaches the view
            // only on the next pass, since onFieldChange observes nothing. When the model is
            // non-null, getNavigateContentDescription() must return a non-null LiveData.
            this.catalogItemNavigate.setContentDescription(description);
        }
    }
}
