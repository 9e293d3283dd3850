/*
 * Binds one score row: executeBindings copies the view model's title, date and score into three
 * text views. Nothing is observed (zero local fields, onFieldChange always false), so the texts
 * change only after setViewModel or invalidateAll requests a rebind. The flags are read and
 * cleared under the lock, so a request that arrives mid-bind is kept for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel;

/**
 * Binding for item_score_detail: the row's title, date and score come from its view model.
 * Bit 0 of the dirty flags is a new view model, bit 1 a full invalidation.
 */
public class ItemScoreDetailBindingImpl extends ItemScoreDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemScoreDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four tagged views, at indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemScoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One view of the base class has no tagged view in this layout and is passed as null.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , null
            , (AppCompatTextView) bindings[2]);
        this.layoutRoot.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.scoreView.setTag(null);
        setRootTag(root);
        // Moves the flags from all bits set to 0x2 and asks for the first bind.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ItemScoreDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORed in, so a pending 0x2 stays set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((ItemScoreDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemScoreDetailViewModel viewModel = mViewModel;
        // Either bit sets all three texts: after setViewModel the flags are 0x1, and 0x1 & 0x3 =
        // 1. With a null view model, each text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModel != null ? viewModel.getTitle() : null);
            TextViewBindingAdapter.setText(this.dateView, viewModel != null ? viewModel.getDate() : null);
            TextViewBindingAdapter.setText(this.scoreView, viewModel != null ? viewModel.getScore() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first bind clears the flags, and again after each
            // setViewModel or invalidateAll.
            return mDirtyFlags != 0;
        }
    }
}
