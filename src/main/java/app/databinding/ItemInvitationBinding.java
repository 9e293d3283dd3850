/*
 * Binds an invitation row, an e-mail field with remove and forward buttons, to an
 * InvitationItemViewModel in both directions. Five LiveData values (read-only flag, hint, error
 * and the two button visibilities) are observed in local slots 0 to 4, and each sets its own dirty
 * bit from 0x1 to 0x10. The e-mail text itself is a plain property, read only on a new view model
 * or a full rebind. executeBindings re-reads each value whose mask matches the taken flags and
 * pushes it into the views through LiveDataBindings, while edits in the text field flow back
 * through an inverse-binding listener that calls setEmail.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel;

public class ItemInvitationBinding extends ItemInvitationBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemInvitationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemInvitationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, one per observed LiveData, numbered as in onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.forwardButton.setTag(null);
        this.removeButton.setTag(null);
        this.useremailEditText.setTag(null);
        this.useremailInputLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates the item_invitations layout and returns its binding, using the default
        // component from DataBindingUtil.
        return ViewDataBinding.<ItemInvitationBinding>inflateInternal(inflater, R.layout.item_invitations, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x40, the full-rebind bit; every mask in executeBindings includes it,
                // so one pass refreshes every view and also installs the text watcher.
                mDirtyFlags = 0x40L;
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
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every mask except the text-watcher one, so a new view model refreshes all
            // values and observers but leaves the watcher as it is.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local slot: 0 read-only flag, 1 hint, 2 forward visibility, 3 remove
        // visibility, 4 error; each handler sets bit 1 << slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailReadOnly((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPromptEmail((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelVisibilityForward((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibilityRemove((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelEmailError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailReadOnly(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmailReadOnly, int fieldId) {
        // Only BR._all counts as a change; other field ids return false, so no rebind is
        // scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromptEmail(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPromptEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityForward(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityForward, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityRemove(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityRemove, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelEmailError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // Inverse binding: copies the edited text back into viewModel.email
    private androidx.databinding.InverseBindingListener useremailEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change and writes the current text to the view model through
            // setEmail; no dirty bit is set here, so this write does not itself schedule a rebind.
            java.lang.String useremailEditTextText = TextViewBindingAdapter.getTextString(useremailEditText);
            // viewModel
            velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // When no view model is bound, the edit is dropped rather than stored.
            if (viewModelJavaLangObjectNull) {
                viewModel.setEmail(useremailEditTextText);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvitationItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEmail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmailReadOnly = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPromptEmail = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityRemove = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityForward = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelEmailError = null;

        // 0x20 marks a new view model, 0x40 a full rebind
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: when the read-only LiveData emits, onFieldChange sets 0x1; 0x1 & 0x61 is
            // non-zero, so this block re-registers slot 0 and the read-only state is applied
            // below, while the blocks whose masks lack 0x1 are skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailReadOnly
                    viewModelEmailReadOnly = viewModel.getEmailReadOnly();
                }
                // Moves the slot 0 observer to the current LiveData, or removes it when there is
                // none, so only the LiveData of the current view model reports changes.
                updateLiveDataRegistration(0, viewModelEmailReadOnly);

                if (viewModelEmailReadOnly != null) {
                    // read viewModel.emailReadOnly.value
                    viewModelEmailReadOnly.getValue();
                }
            }
            // The e-mail is a plain getter, not LiveData, so it is read only for a new view model
            // or a full rebind; later changes to it inside the view model reach the field only on
            // one of those.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.getEmail();
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.promptEmail
                    viewModelPromptEmail = viewModel.getPromptEmail();
                }
                updateLiveDataRegistration(1, viewModelPromptEmail);

                if (viewModelPromptEmail != null) {
                    // read viewModel.promptEmail.value
                    viewModelPromptEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityForward
                    viewModelVisibilityForward = viewModel.getVisibilityForward();
                }
                updateLiveDataRegistration(2, viewModelVisibilityForward);

                if (viewModelVisibilityForward != null) {
                    // read viewModel.visibilityForward.value
                    viewModelVisibilityForward.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityRemove
                    viewModelVisibilityRemove = viewModel.getVisibilityRemove();
                }
                updateLiveDataRegistration(3, viewModelVisibilityRemove);

                if (viewModelVisibilityRemove != null) {
                    // read viewModel.visibilityRemove.value
                    viewModelVisibilityRemove.getValue();
                }
            }
            // The error LiveData feeds two views: the edit text and its input layout both receive
            // the same object below.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.getEmailError();
                }
                updateLiveDataRegistration(4, viewModelEmailError);

                if (viewModelEmailError != null) {
                    // read viewModel.emailError.value
                    viewModelEmailError.getValue();
                }
            }
        }
        // Each button's visibility is rebound only when its own LiveData emits (0x4 or 0x8), or on
        // a new view model or full rebind.
        if ((dirtyFlags & 0x64L) != 0) {
                LiveDataBindings.bindVisibility(this.forwardButton, viewModelVisibilityForward);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                LiveDataBindings.bindVisibility(this.removeButton, viewModelVisibilityRemove);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // Sets the text only for a new view model or full rebind, so ordinary LiveData
                // emissions never overwrite what the user is typing.
                TextViewBindingAdapter.setText(this.useremailEditText, viewModelEmail);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                LiveDataBindings.bindReadOnly(this.useremailEditText, viewModelEmailReadOnly);
        }
        if ((dirtyFlags & 0x70L) != 0) {
                LiveDataBindings.bindErrorRes(this.useremailEditText, viewModelEmailError);
                LiveDataBindings.bindInputError(this.useremailInputLayout, viewModelEmailError);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // The three text-change callbacks are null; only the inverse-binding listener is
                // passed, so each edit reaches setEmail.
                TextViewBindingAdapter.setTextWatcher(this.useremailEditText, null, null, null, useremailEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                // The hint follows promptEmail and is refreshed on bit 0x2, a new view model or a
                // full rebind.
                LiveDataBindings.bindHintRes(this.useremailInputLayout, viewModelPromptEmail);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((InvitationItemViewModel) variable);
            return true;
        }
        return false;
    }
}
