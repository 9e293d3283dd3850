/*
 * Binds the own-lists screen to an OwnUserListsViewModel: favourite records, their count text, a
 * lists adapter, the visibility of the favourites list and of an empty-lists view, and two click
 * actions. Four LiveData values are watched in local slots 0, 1, 3 and 5, and slots 2 and 4 belong
 * to two included child bindings, a sleeping view and an empty-lists view. Invalidation, pending
 * checks, the lifecycle owner and execution are all forwarded to those children. Every trigger
 * only sets a dirty bit; executeBindings takes the bits under the lock, refreshes the matching
 * views and then runs the children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import java.util.List;

import app.adapter.RecyclerRecordsAdapter;
import app.binding.LiveDataBindings;
import records.RecordItem;
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel;

public class OwnUserListsFragmentBinding extends OwnUserListsFragmentBindingBase
    implements velvitro.reader_kotlin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Puts the view_sleeping layout inside the view at binding index 1 and stores its child
        // binding at index 9; the next call does the same for view_empty_lists inside index 2,
        // with its binding at index 8.
        sIncludes.setIncludes(1, 
            new String[] {"view_sleeping"},
            new int[] {9},
            new int[] {R.layout.view_sleeping});
        sIncludes.setIncludes(2, 
            new String[] {"view_empty_lists"},
            new int[] {8},
            new int[] {R.layout.view_empty_lists});
        // nvData and loading_view are located by id instead of by tag, at indexes 10 and 11 of the
        // twelve-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nvData, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
    }
    // listeners
    private final android.view.View.OnClickListener addListClickListener;
    private final android.view.View.OnClickListener favoritesClickListener;

    public OwnUserListsFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private OwnUserListsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots: four for observed LiveData and two for the included bindings,
        // numbered as in onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (app.databinding.ViewSleepingBinding) bindings[9]
            , (app.databinding.ViewEmptyListsBinding) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        // Makes this binding the container of each included binding, so their rebind requests go
        // through it.
        setContainedBinding(this.sleepingView);
        setContainedBinding(this.emptyListsView);
        this.addListButton.setTag(null);
        this.emptyListsLayout.setTag(null);
        this.listsView.setTag(null);
        this.listsViewContainer.setTag(null);
        this.recordCountTextView.setTag(null);
        this.recordsLabel.setTag(null);
        setRootTag(root);
        // listeners
        addListClickListener = new velvitro.reader_kotlin.generated.callback.OnClickListener(this, 2);
        favoritesClickListener = new velvitro.reader_kotlin.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit; every mask in executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        emptyListsView.invalidateAll();
        sleepingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this screen.
        if (emptyListsView.hasPendingBindings()) {
            return true;
        }
        if (sleepingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every data mask (0xc1, 0xc2, 0xc8, 0xc0, 0xe0) but not in the listener
            // one, so a new view model refreshes every value without reattaching the click
            // listeners, which read mViewModel at click time anyway.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their own LiveData observers follow the
        // same lifecycle.
        this.emptyListsView.setLifecycleOwner(lifecycleOwner);
        this.sleepingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFavoriteRecords((LiveData<List<RecordItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityFavorites((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSleepingView((app.databinding.ViewSleepingBinding) object, fieldId);
            case 3 :
                return onChangeViewModelFavoriteElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeEmptyListsView((app.databinding.ViewEmptyListsBinding) object, fieldId);
            case 5 :
                return onChangeViewModelVisibilityEmptyViewFavorites((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFavoriteRecords(LiveData<List<RecordItem>> ViewModelFavoriteRecords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityFavorites(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityFavorites, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 2 and 4 report changes of the included bindings as bits 0x4 and 0x10; no mask in
     * executeBindings tests either bit, and the children are brought up to date by
     * executeBindingsOn at the end of each pass.
     */
    private boolean onChangeSleepingView(app.databinding.ViewSleepingBinding SleepingView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavoriteElements(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFavoriteElements, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyListsView(app.databinding.ViewEmptyListsBinding EmptyListsView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityEmptyViewFavorites(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityEmptyViewFavorites, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read at click time, so a view model set after the listeners were attached
        // is used; with no view model the click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToFavorites();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickAddList();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OwnUserListsViewModel viewModel = mViewModel;
        LiveData<List<RecordItem>> viewModelFavoriteRecords = null;
        LiveData<Integer> viewModelVisibilityFavorites = null;
        String recordCountText = null;
        RecyclerRecordsAdapter viewModelAdapter = null;
        LiveData<Integer> viewModelVisibilityEmptyViewFavorites = null;

        // 0x40 marks a new view model, 0x80 a full rebind
        if ((dirtyFlags & 0xebL) != 0) {
            // Example: when the favourite count LiveData emits, the bits are 0x8; 0x8 & 0xeb is
            // non-zero, and among the inner masks only 0xc8 matches, so just the count text is
            // recomputed and set.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelFavoriteRecords = viewModel.getFavoriteRecords();
                }
                // Moves the slot 0 observer to the current favourites LiveData, or drops it when
                // the view model or the LiveData is null.
                updateLiveDataRegistration(0, viewModelFavoriteRecords);
                if (viewModelFavoriteRecords != null) {
                    viewModelFavoriteRecords.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    viewModelVisibilityFavorites = viewModel.getVisibilityFavorites();
                }
                updateLiveDataRegistration(1, viewModelVisibilityFavorites);
                if (viewModelVisibilityFavorites != null) {
                    viewModelVisibilityFavorites.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<Integer> viewModelFavoriteElements = null;
                if (viewModel != null) {
                    viewModelFavoriteElements = viewModel.getFavoriteElements();
                }
                updateLiveDataRegistration(3, viewModelFavoriteElements);
                Integer viewModelFavoriteElementsValue = null;
                if (viewModelFavoriteElements != null) {
                    viewModelFavoriteElementsValue = viewModelFavoriteElements.getValue();
                }
                this.recordCountTextView.getResources().getQuantityString(R.plurals.LISTS_ITEMS, androidx.databinding.ViewDataBinding.safeUnbox(viewModelFavoriteElementsValue), viewModelFavoriteElementsValue);
                // Picks the LISTS_ITEMS plural form by the count and formats the count into it; a
                // null count selects the form for 0. Example: a count of 3 selects the form for 3
                // and inserts 3.
                recordCountText = this.recordCountTextView.getResources()
                        .getQuantityString(R.plurals.LISTS_ITEMS, androidx.databinding.ViewDataBinding.safeUnbox(viewModelFavoriteElementsValue), viewModelFavoriteElementsValue);
            }
            // The adapter is a plain getter, read only on a new view model or a full rebind.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelAdapter = viewModel.getAdapter();
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    viewModelVisibilityEmptyViewFavorites = viewModel.getVisibilityEmptyViewFavorites();
                }
                updateLiveDataRegistration(5, viewModelVisibilityEmptyViewFavorites);
                if (viewModelVisibilityEmptyViewFavorites != null) {
                    viewModelVisibilityEmptyViewFavorites.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Visibility is applied to the root view of the included empty-lists binding.
            LiveDataBindings.bindVisibility(this.emptyListsView.getRoot(), viewModelVisibilityEmptyViewFavorites);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only on a full rebind; both listeners stay attached across view model
            // changes.
            this.addListButton.setOnClickListener(addListClickListener);
            this.recordsLabel.setOnClickListener(favoritesClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The same listsView receives the records here and its visibility just below, each on
            // its own bit.
            LiveDataBindings.bindRecords(this.listsView, viewModelFavoriteRecords);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            LiveDataBindings.bindVisibility(this.listsView, viewModelVisibilityFavorites);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The adapter goes to the plain RecyclerView container, not to the records view.
            LiveDataBindings.setRecyclerAdapter(this.listsViewContainer, viewModelAdapter);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.recordCountTextView, recordCountText);
        }
        // Runs the included bindings after this binding's own views on every pass, whatever bits
        // were set.
        executeBindingsOn(emptyListsView);
        executeBindingsOn(sleepingView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel) variable);
            return true;
        }
        return false;
    }
}
