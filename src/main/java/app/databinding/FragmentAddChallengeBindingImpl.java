/*
 * Ties the add challenge form to its view model in both directions. The constructor attaches
 * listeners once: the name and amount watchers and the frequency spinner write each change into
 * the view model, and the tags, info icon, date label and two buttons forward clicks. All of them
 * read mViewModel at event time and ignore events while it is null. executeBindings runs after
 * setViewModel or invalidateAll and copies the title, amount and frequency into the form,
 * comparing text first so a write-back does not reset a box. It then hands the LiveData-backed
 * styles, prompt and end date to LiveDataBindings.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

/**
 * Binding for fragment_add_challenge. The name and amount boxes and the frequency spinner write to
 * the view model (two-way, the view model's values shown when it is set); the type tags, info icon,
 * end date and buttons call its click handlers; the tags' styles, the amount prompt and the end
 * date follow its LiveData.
 */
public class FragmentAddChallengeBindingImpl extends FragmentAddChallengeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots in all: 1 to 16 are found by these ids, 17 and 18 by tag, and 0 is the
        // root. The slot numbers here must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonCancel, 1);
        sViewsWithIds.put(R.id.buttonSave, 2);
        sViewsWithIds.put(R.id.layoutTop, 3);
        sViewsWithIds.put(R.id.layoutBottom, 4);
        sViewsWithIds.put(R.id.textboxNameChallenge, 5);
        sViewsWithIds.put(R.id.textboxNumerToReadValue, 6);
        sViewsWithIds.put(R.id.dateLabel, 7);
        sViewsWithIds.put(R.id.iconImage, 8);
        sViewsWithIds.put(R.id.typeLayout, 9);
        sViewsWithIds.put(R.id.spinnerFrequency, 10);
        sViewsWithIds.put(R.id.labelName, 11);
        sViewsWithIds.put(R.id.labelDescription, 12);
        sViewsWithIds.put(R.id.labelEndDate, 13);
        sViewsWithIds.put(R.id.labelType, 14);
        sViewsWithIds.put(R.id.labelGoal, 15);
        sViewsWithIds.put(R.id.textboxNumerValueCheckouts, 16);
    }

    // The hours and titles tags, bound by tag (binding_17, binding_18).
    @NonNull
    private final AppCompatTextView mboundView17;
    @NonNull
    private final AppCompatTextView mboundView18;

    public FragmentAddChallengeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAddChallengeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three null arguments fill base-class views that no slot of this layout supplies.
        super(bindingComponent, root, 0
            , (velvitro.reader.utils.widgets.ButtonView) bindings[1]
            , (velvitro.reader.utils.widgets.ButtonView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , null
            );
        this.mboundView17 = (AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);

        // Typing calls setTitle on every edit; setTextIfChanged stops executeBindings from feeding
        // the same title back into the box.
        textboxNameChallenge.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (mViewModel != null) mViewModel.setTitle(editable.toString());
            }
        });
        textboxNumerToReadValue.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (mViewModel != null) mViewModel.setAmount(editable.toString());
            }
        });
        // The position is passed as it is, so the view model's frequency is an index into the
        // spinner's adapter.
        spinnerFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mViewModel != null) mViewModel.setFrequency(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The hours and titles tags forward to separate handlers, while executeBindings restyles
        // their look from LiveData.
        mboundView17.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onClickTypeNumberHours(); });
        mboundView18.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onClickTypeTitleSelected(); });
        iconImage.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onClickInfo(); });
        dateLabel.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onClickCalendar(); });
        // Cancel and save only report the click; what follows is up to the view model.
        buttonCancel.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onClickCancel(); });
        buttonSave.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onClickAddChallenge(); });
        // Marks everything dirty and queues a rebind; the form is only filled once that rebind
        // finds a view model.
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
            // Any set bit, 0x1 or 0x2, counts as pending.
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

    @Override
    public void setViewModel(@Nullable AddChallengeViewModel ViewModel) {
        // Only bit 0 is added, so an earlier bit 1 stays set until the rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddChallengeViewModel viewModel = mViewModel;
        // Both bits lead to the same full refresh. With no view model nothing here touches the
        // views, which keep their last values.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            setTextIfChanged(textboxNameChallenge, viewModel.getTitle());
            setTextIfChanged(textboxNumerToReadValue, viewModel.getAmount());
            // Without an adapter setSelection has no items to pick, so the frequency is applied
            // only once an adapter is set, and a later rebind is then needed to apply it.
            if (spinnerFrequency.getAdapter() != null) spinnerFrequency.setSelection(viewModel.getFrequency());
            // These observe the view model's LiveData with the hosting activity.
            LiveDataBindings.setMutableBackground(mboundView17, viewModel.getMutableBkgTypeHours());
            LiveDataBindings.setMutableTextColor(mboundView17, viewModel.getMutableTextTypeHours());
            LiveDataBindings.setMutableBackground(mboundView18, viewModel.getMutableBkgTypeTitle());
            LiveDataBindings.setMutableTextColor(mboundView18, viewModel.getMutableTextTypeTitle());
            // The goal label's text comes from the prompt LiveData, not from the amount box.
            LiveDataBindings.setMutableText(labelGoal, viewModel.getMutablePromptTarget());
            LiveDataBindings.bindText(dateLabel, viewModel.getMutableEndDate());
        }
    }

    private static void setTextIfChanged(AppCompatEditText view, String text) {
        // String.valueOf turns the Editable into a String for the comparison. Example: the user
        // types 12 and the watcher calls setAmount("12"). A later rebind reads 12 back and skips
        // setText, so the cursor stays put and no extra watcher call fires.
        if (!text.equals(String.valueOf(view.getText()))) view.setText(text);
    }

    /** A text watcher that only acts once the text has changed. */
    private abstract static class AfterTextChanged implements TextWatcher {
        /**
         * Left empty so subclasses need only supply afterTextChanged, the one callback the form
         * uses.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
