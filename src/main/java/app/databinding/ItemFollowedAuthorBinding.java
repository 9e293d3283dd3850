/*
 * Binds one followed-author row by handing three of the view model's LiveData (row colour, name
 * background and name) to LiveDataBindings helpers. setViewModel sets dirty bit 0x1 and
 * invalidateAll sets 0x2, and executeBindings acts when either bit is present. No local LiveData
 * fields are registered here, so later changes reach the row only through what those helpers do
 * with the LiveData passed to them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

/**
 * Binding for item_followed_author: the author's name on its background, over the row's colour.
 */
public class ItemFollowedAuthorBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView authorName;

    @Nullable
    protected ItemFollowedAuthorViewModel mViewModel;

    public ItemFollowedAuthorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: index 0 is the root ConstraintLayout and index 1 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemFollowedAuthorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.authorName = (AppCompatTextView) bindings[1];
        this.rootLayout.setTag(null);
        this.authorName.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and asks for a first bind. With no view model yet, that bind only
        // clears the flags.
        invalidateAll();
    }

    @NonNull
    public static ItemFollowedAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates item_followed_author through the library with DataBindingUtil's default
        // component and returns the binding tied to the inflated views.
        return ViewDataBinding.<ItemFollowedAuthorBinding>inflateInternal(inflater,
                R.layout.item_followed_author, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(@Nullable ItemFollowedAuthorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in rather than assigned, so a pending full invalidation (0x2) is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dirty bits: 0x1 view model, 0x2 everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, because 0x2 already covers everything the view-model bit
                // would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((ItemFollowedAuthorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The LiveData bindings observe with the hosting activity, so they are set up once per view
     * model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemFollowedAuthorViewModel viewModel = mViewModel;
        // 0x3 matches either bit. The flags are already cleared, so with a null view model this
        // pass does nothing and the views wait for the next setViewModel.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            LiveDataBindings.setMutableBackgroundColor(this.rootLayout, viewModel.getColorBackground());
            LiveDataBindings.setMutableBackground(this.authorName, viewModel.getBackground());
            LiveDataBindings.bindText(this.authorName, viewModel.getName());
        }
    }
}
