/*
 * Inflates fragment_user_account, keeps typed references to its seven views and pushes a
 * UserAccountViewModel into them. A view model arrives through setViewModel or setVariable, which
 * set a dirty bit and request a rebind. executeBindings later takes and clears the bits under the
 * object's lock. When any bit is set and a view model is present, it hands the model's live data
 * and menu adapter to LiveDataBindings. The constructor ends with invalidateAll, so the first pass
 * runs whatever was set before it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;

/**
 * Binds fragment_user_account: the header shows the view model's user name and last login (the
 * last login's row follows its visibility), and the list shows its menu adapter.
 */
public class FragmentUserAccountBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings needs no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views found by id, rather than by binding tag, to slots of the bindings array:
        // header_view goes to slot 5 and loading_view to slot 6, after the tagged views in slots 0
        // to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }

    public final CircleUserPhoto headerView;

    public final AppCompatTextView lastLogin;

    public final LinearLayout lastLoginRow;

    public final ProgressBar loadingView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView userName;

    /**
     * Root FrameLayout from slot 0, kept only so its binding tag can be cleared.
     */
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Stays null until a view model is set; while it is null, executeBindings binds nothing.
     */
    @Nullable
    protected UserAccountViewModel mViewModel;

    public FragmentUserAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 7 slots (0 to 6) and must be filled before the private
        // constructor reads the fields from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentUserAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Tags are cleared only on slots 0 to 4, the views mapBindings found by tag; header and
        // loading views were found by id and are left alone.
        this.mboundView0.setTag(null);
        this.userName = (AppCompatTextView) bindings[1];
        this.userName.setTag(null);
        this.lastLoginRow = (LinearLayout) bindings[2];
        this.lastLoginRow.setTag(null);
        this.lastLogin = (AppCompatTextView) bindings[3];
        this.lastLogin.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.headerView = (CircleUserPhoto) bindings[5];
        this.loadingView = (ProgressBar) bindings[6];
        setRootTag(root);
        // Sets the full-invalidation bit so a rebind is queued from the start.
        invalidateAll();
    }

    @NonNull
    public static FragmentUserAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentUserAccountBinding>inflateInternal(inflater, R.layout.fragment_user_account,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** Dirty bits: 0x1 view model, 0x2 everything. */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 already covers the view model bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable UserAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public UserAccountViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            // A variable of another type throws ClassCastException here instead of returning
            // false.
            setViewModel((UserAccountViewModel) variable);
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

    /** The binding adapters observe the view model's live data themselves, so they run once per view model. */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel that runs during binding
            // sets its bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserAccountViewModel viewModel = mViewModel;
        // Mask 0x3 takes either bit; for example, after setViewModel the flags are 0x1 and 0x1 &
        // 0x3 is nonzero. With a null view model nothing is called, so the views keep what they
        // last showed.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
                LiveDataBindings.bindText(this.userName, viewModel.getUserName());
                LiveDataBindings.bindText(this.lastLogin, viewModel.getLastLogin());
                LiveDataBindings.bindVisibility(this.lastLoginRow, viewModel.getVisibilityLastLogin());
                LiveDataBindings.setRecyclerAdapter(this.recyclerView, viewModel.getAdapterMenu());
        }
    }
}
