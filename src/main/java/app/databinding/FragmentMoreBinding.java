/*
 * Looks up twenty-two views of the more screen by id and passes them, in slot order, to the parent
 * binding's constructor. No data is bound: the dirty flag only lets hasPendingBindings report true
 * between invalidateAll and the next executeBindings, which just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

/**
 * Binding for fragment_more. It has no expressions: every view is looked up by id.
 */
public class FragmentMoreBinding extends MoreFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of the parent constructor's view parameters; slot 0 is the
        // root, so mapBindings is asked for 23 slots, one more than the highest id slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circle_user_logo, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.image_logo, 3);
        sViewsWithIds.put(R.id.nav_history, 4);
        sViewsWithIds.put(R.id.nav_bookclub, 5);
        sViewsWithIds.put(R.id.nav_statistics, 6);
        sViewsWithIds.put(R.id.nav_purchase_suggestion, 7);
        sViewsWithIds.put(R.id.nav_recommended, 8);
        sViewsWithIds.put(R.id.nav_introduction, 9);
        sViewsWithIds.put(R.id.nav_hold, 10);
        sViewsWithIds.put(R.id.nav_on_boarding, 11);
        sViewsWithIds.put(R.id.nav_challenges, 12);
        sViewsWithIds.put(R.id.nav_gamification, 13);
        sViewsWithIds.put(R.id.nav_reminder, 14);
        sViewsWithIds.put(R.id.nav_notification, 15);
        sViewsWithIds.put(R.id.nav_notification_badge, 16);
        sViewsWithIds.put(R.id.account, 17);
        sViewsWithIds.put(R.id.settings, 18);
        sViewsWithIds.put(R.id.nav_help, 19);
        sViewsWithIds.put(R.id.nav_support, 20);
        sViewsWithIds.put(R.id.nav_info, 21);
        sViewsWithIds.put(R.id.nav_recommend, 22);
    }

    public FragmentMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With sIncludes null, no included layout gets a binding of its own; each id here is found
        // as a plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional: slot 1 goes to the first view parameter and slot 22 to the
        // last, so inserting an id above means shifting every later slot and argument together.
        super(bindingComponent, root, 0
            , (velvitro.reader.utils.widgets.CircleUserPhoto) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // The root is the only view found by its tag, so only its tag is cleared.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; this call narrows it to 0x1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable is tracked separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; it is read under the same lock executeBindings
            // clears under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is all this pass does; once zero, hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
