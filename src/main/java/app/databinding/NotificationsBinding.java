/*
 * Binds the notifications screen: it sets the view model's adapter on the notifications
 * RecyclerView and keeps an included empty-notification layout in step. dirtyFlags uses three
 * bits, 0x1 when the included binding reports a change, 0x2 after setViewModel and 0x4 after
 * invalidateAll. executeBindings takes and clears them under this object's lock and refreshes only
 * what those bits cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import app.binding.LiveDataBindings;
import app.notifications.ui.NotificationsAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;

public class NotificationsBinding extends NotificationsBindingBase {

	/**
	 * Eight binding slots; the static block records that the root, slot 0, includes
	 * view_empty_notification at slot 2.
	 */
	private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
	private static final SparseIntArray VIEW_IDS;

	/**
	 * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x4. It is
	 * accessed only under this object's monitor.
	 */
	private long dirtyFlags = -1;

	private final ConstraintLayout rootLayout;

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passes the owner on so LiveData inside the included layout is observed with the same
		// lifecycle.
		viewEmptyNotification.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setViewModel(@Nullable NotificationViewModel variable) {
		viewModel = variable;
		synchronized(this) {

			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	public NotificationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
	}

	private NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (NotTouchableLoadingView) bindings[7]
			, (ViewEmptyNotificationBinding) bindings[2]
			, (RecyclerView) bindings[1]
			, (SelectableCircle) bindings[4]
			, (SelectableCircle) bindings[6]
			, (LinearLayout) bindings[3]
			, (View) bindings[5]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Registers the included binding as local field 0, matching the count of 1 given to the
		// parent, so its changes reach onFieldChange.
		setContainedBinding(viewEmptyNotification);
		this.notificationsList.setTag(null);
		setRootTag(root);
			invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Plain assignment, not OR: a full refresh drops narrower bits, since 0x4 alone
				// already passes the adapter test.
				dirtyFlags = 0x4L;
		}
		viewEmptyNotification.invalidateAll();
		requestRebind();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeEmptyNotification(((ViewEmptyNotificationBinding) object), fieldId);
		}
		return false;
	}
	private boolean onChangeEmptyNotification(ViewEmptyNotificationBinding EmptyNotification, int fieldId) {
		// Only a whole-object change marks bit 0x1; any other field id is ignored and returns
		// false.
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (viewEmptyNotification.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			// Clearing inside the lock means a change arriving during this pass sets fresh bits
			// for the next one instead of being lost.
			this.dirtyFlags = 0;
		}
		NotificationsAdapter viewModelAdapter = null;
		NotificationViewModel viewModel = this.viewModel;

		// Mask 0x6 is view model or full refresh, so a change reported only by the included
		// binding (0x1) leaves the adapter alone. A null view model yields a null adapter.
		if ((dirtyFlags & 0x6L) != 0) {
			// read viewModel != null ? viewModel.getAdapter() : null
			viewModelAdapter = ((viewModel != null) ? viewModel.getAdapter() : null);
		
			LiveDataBindings.setRecyclerAdapter(this.notificationsList, viewModelAdapter);
		}
		ViewDataBinding.executeBindingsOn(viewEmptyNotification);
	}
	static {
		INCLUDES.setIncludes(0
			, new String[] {"view_empty_notification"}
			, new int[] {2}
			, new int[] {R.layout.view_empty_notification});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.selectedAll, 3);
		VIEW_IDS.put(R.id.selectableCircle, 4);
		VIEW_IDS.put(R.id.viewSeparateMonth, 5);
		VIEW_IDS.put(R.id.selectableNotification, 6);
		VIEW_IDS.put(R.id.loading_view, 7);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		if (BR.viewModel == variableId) {
			setViewModel((NotificationViewModel) variable);
			return true;
		}
		return false;
	}
}
