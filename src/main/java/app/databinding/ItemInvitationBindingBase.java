/*
 * Holds the four views of one invitation row (an e-mail field with its input layout, and forward
 * and remove buttons) plus the row's view model. Subclasses supply the views and decide in
 * setViewModel how the view model is bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel;

/**
 * Views and view model of item_invitations.
 */
public abstract class ItemInvitationBindingBase extends ViewDataBinding {
    public final AppCompatImageView forwardButton;

    public final AppCompatImageView removeButton;

    public final TextInputEditText useremailEditText;

    public final TextInputLayout useremailInputLayout;

    @Nullable
    protected InvitationItemViewModel mViewModel;

    protected ItemInvitationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView forwardButton,
            AppCompatImageView removeButton,
            TextInputEditText useremailEditText,
            TextInputLayout useremailInputLayout) {
        // The local field count tells the base class how many observable slots to track for the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.forwardButton = forwardButton;
        this.removeButton = removeButton;
        this.useremailEditText = useremailEditText;
        this.useremailInputLayout = useremailInputLayout;
    }

    public abstract void setViewModel(@Nullable InvitationItemViewModel viewModel);

    @Nullable
    public InvitationItemViewModel getViewModel() {
        // Returns the view model last stored in mViewModel, or null before any was set.
        return mViewModel;
    }
}
