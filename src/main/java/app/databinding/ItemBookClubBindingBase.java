/*
 * Declares the views and view model slot of item_book_club and leaves to subclasses how a view
 * model is stored and bound. The constructor only stores the view references it is given.
 * getViewModel reads the protected field, which nothing in this class writes. The static inflate
 * builds the binding for item_book_club with the default component and returns it as this base
 * type, so callers work with the fields and accessors declared here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/**
 * Views and view model of item_book_club.
 */
public abstract class ItemBookClubBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final RecyclerRecordsView recordsView;

    public final AppCompatTextView titleTextView;

    /**
     * Null until a subclass stores a view model; getViewModel returns it as is.
     */
    @Nullable
    protected ItemBookClubViewModel mViewModel;

    protected ItemBookClubBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout,
            RecyclerRecordsView recordsView,
            AppCompatTextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recordsView = recordsView;
        this.titleTextView = titleTextView;
    }

    /**
     * Each subclass decides whether setting a view model also marks bindings dirty or requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ItemBookClubViewModel viewModel);

    @Nullable
    public ItemBookClubViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemBookClubBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil and the item_book_club layout.
        return ViewDataBinding.<ItemBookClubBindingBase>inflateInternal(inflater, R.layout.item_book_club, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
