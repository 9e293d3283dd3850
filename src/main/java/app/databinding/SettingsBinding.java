/*
 * Maps the settings screen's six row views and info text into SettingsBindingBase and binds no
 * data. It takes no variables, observes nothing and includes no layouts, so executeBindings only
 * clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.ItemRowWithIcon;

public class SettingsBinding extends SettingsBindingBase {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEW_IDS;

	private long dirtyFlags = -1;

	private final ConstraintLayout rootLayout;

	public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven slots: slot 0 is the root layout, and slots 1 to 6 are found by the ids listed in
		// VIEW_IDS.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
	}

	private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero local fields, since nothing is observed; the two trailing base arguments are passed
		// as null.
		super(bindingComponent, root, 0, (AppCompatTextView) bindings[6]
			, (ItemRowWithIcon) bindings[2]
			, (ItemRowWithIcon) bindings[3]
			, (ItemRowWithIcon) bindings[5]
			, (ItemRowWithIcon) bindings[4]
			, (ItemRowWithIcon) bindings[1]
			, null, null
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
			invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x1 only makes hasPendingBindings report true until the next executeBindings
				// clears it.
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Nothing is bound here; clearing the flag just ends the pending state that
			// invalidateAll set.
			this.dirtyFlags = 0;
		}
	}
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.item_row_screen, 1);
		VIEW_IDS.put(R.id.item_recommendation, 2);
		VIEW_IDS.put(R.id.item_row_bookshelves, 3);
		VIEW_IDS.put(R.id.item_row_language, 4);
		VIEW_IDS.put(R.id.item_row_hold, 5);
		VIEW_IDS.put(R.id.info_about, 6);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// No variable is declared, so every id is rejected.
		return false;
	}
}
