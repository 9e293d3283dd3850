/*
 * Inflates the bookshelf layout through ViewDataBinding.inflateInternal and maps the list, loading
 * spinner and included empty layout from the tagged and id-listed views. A view model arriving
 * through setVariable or setViewModel sets bit 0x1 and requests a rebind. executeBindings then
 * copies and clears the flags and, if a view model is present, passes its adapter and animator to
 * the list through LiveDataBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel;

/**
 * Binding for fragment_bookshelf: the loans list takes the view model's adapter and item animator,
 * read again only when the view model changes (bit 0) or on a full invalidation (bit 1). The
 * empty view is a plain included layout, bound by its own view binding.
 */
public class FragmentBookshelfBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views have no expressions, so they are found by id; 2 and 3 are their slots in
        // the mapBindings array, after the root at 0 and the list at 1.
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    public final RecyclerView rvList;

    public final ProgressBar loadingView;

    public final ViewEmptyBookshelfBinding emptyView;

    @Nullable
    protected BookshelfViewModel mViewModel;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentBookshelfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, list, loading view and empty view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentBookshelfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvList = (RecyclerView) bindings[1];
        this.loadingView = (ProgressBar) bindings[2];
        // The empty view is an included layout with its own binding class, so it is wrapped by
        // that binding instead of being kept as a plain View.
        this.emptyView = ViewEmptyBookshelfBinding.bind((View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Only the root and the list carry binding tags to clear; the two views found by id do
        // not.
        this.rvList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentBookshelfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBookshelfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.<FragmentBookshelfBinding>inflateInternal(inflater, R.layout.fragment_bookshelf, root,
                attachToRoot, component);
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
            // True while any bit is waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BookshelfViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable BookshelfViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding that the viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public BookshelfViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setViewModel made during this pass set its bit again
            // and trigger another pass.
            mDirtyFlags = 0;
        }
        BookshelfViewModel viewModel = mViewModel;
        // read viewModel.adapter and viewModel.customAnimator
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            LiveDataBindings.setRecyclerAdapter(this.rvList, viewModel.getAdapter());
            LiveDataBindings.applyItemAnimator(this.rvList, viewModel.getCustomAnimator());
        }
    }
}
