package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

/**
 * Binding for fragment_add_challenge. It has no expressions: every view is looked up by id, and the view model is only held.
 */
public class FragmentAddChallengeBinding2 extends FragmentAddChallengeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonCancel, 1);
        sViewsWithIds.put(R.id.buttonSave, 2);
        sViewsWithIds.put(R.id.layoutTop, 3);
        sViewsWithIds.put(R.id.layoutBottom, 4);
        sViewsWithIds.put(R.id.nameInput, 5);
        sViewsWithIds.put(R.id.descriptionInput, 6);
        sViewsWithIds.put(R.id.dateLabel, 7);
        sViewsWithIds.put(R.id.iconImage, 8);
        sViewsWithIds.put(R.id.typeLayout, 9);
        sViewsWithIds.put(R.id.typeSpinner, 10);
        sViewsWithIds.put(R.id.labelName, 11);
        sViewsWithIds.put(R.id.labelDescription, 12);
        sViewsWithIds.put(R.id.labelStartDate, 13);
        sViewsWithIds.put(R.id.labelEndDate, 14);
        sViewsWithIds.put(R.id.labelIcon, 15);
        sViewsWithIds.put(R.id.labelType, 16);
        sViewsWithIds.put(R.id.labelGoal, 17);
        sViewsWithIds.put(R.id.labelColor, 18);
    }

    public FragmentAddChallengeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAddChallengeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (velvitro.reader.utils.widgets.ButtonView) bindings[1]
            , (velvitro.reader.utils.widgets.ButtonView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        // The root is the only view found by its tag, so only its tag is cleared.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((AddChallengeViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * No expression reads the view model, so storing it needs no rebind.
     */
    @Override
    public void setViewModel(@Nullable AddChallengeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
