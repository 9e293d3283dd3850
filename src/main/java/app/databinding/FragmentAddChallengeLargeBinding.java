/*
 * Binding with nothing to bind. Every view reference handed to the superclass is null. A view
 * model set through setVariable or setViewModel is only stored, and hasPendingBindings always
 * reports false.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvitro.bibliotheek.BR;

import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

/**
 * Binding for fragment_add_challenge. No view of this layout is bound or looked up.
 */
public class FragmentAddChallengeLargeBinding extends FragmentAddChallengeBinding {

    public FragmentAddChallengeLargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, and null for each view the superclass holds, because this
        // layout binds none of them; code that reads those view fields through this binding gets
        // null.
        super(bindingComponent, root, 0
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null);
        // Only the root carries a tag, which mapBindings would clear the same way.
        root.setTag(null);
        // Registers this binding on the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable AddChallengeViewModel ViewModel) {
        // Only stored: executeBindings reads nothing, so no dirty flag is set and no rebind is
        // requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id is refused with false, telling the caller the layout declares no
        // such variable.
        if (BR.viewModel == variableId) {
            setViewModel((AddChallengeViewModel) variable);
            return true;
        }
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
