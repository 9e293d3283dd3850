package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import java.util.List;

import app.binding.LiveDataBindings;
import callback.ListCallbacks;
import records.RecordItem;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel;

/**
 * Also the click target: ListCallbacks forwards clicks to onClick.
 */
public class UserListDetailBinding extends UserListDetailBindingBase implements ListCallbacks.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	@Nullable
	private static final SparseIntArray VIEW_IDS;

	static {
		// 11 slots: 0 the root, 1 to 8 tagged views, 9 the sleeping include inside slot 1, 10 the
		// loading view.
		INCLUDES = new ViewDataBinding.IncludedLayouts(11);
		INCLUDES.setIncludes(1
		, new String[] {"view_sleeping_binding"}
		, new int[] {9}
		, new int[] {R.layout.view_sleeping_binding});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.loading_view, 10);
	}
	@NonNull
	private final ConstraintLayout rootLayout;
	private final View.OnClickListener onClickListener;
	/**
	 * Bits 0x1 to 0x1000 follow local field ids 0 to 12 (0x2 is the include). 0x2000 means view
	 * model set, 0x4000 full invalidation, and 0x8000/0x10000 the privacy string branch. It starts
	 * all set, and the constructor's invalidateAll replaces it with 0x4000.
	 */
	private long dirtyFlags = -1L;
	public UserListDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
	}
	private UserListDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 13 local fields, ids 0 to 12: one per observed LiveData plus the include at id 1.
		super(bindingComponent, root, 13
		, (AppCompatButton) bindings[8]
		, (ConstraintLayout) bindings[1]
		, (NotTouchableLoadingView) bindings[10]
		, (RecyclerRecordsView) bindings[7]
		, (AppCompatTextView) bindings[6]
		, (AppCompatTextView) bindings[4]
		, (AppCompatTextView) bindings[5]
		, (AppCompatTextView) bindings[2]
		, (AppCompatTextView) bindings[3]
		, (ViewSleepingBinding) bindings[9]
		);
		this.addElementsButton.setTag(null);
		this.contentLayout.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.recordsView.setTag(null);
		this.descriptionText.setTag(null);
		this.elementsText.setTag(null);
		this.followersText.setTag(null);
		this.titleText.setTag(null);
		this.privacyText.setTag(null);
		this.setContainedBinding(sleepingBinding);
		this.setRootTag(root);
		// listeners
		this.onClickListener = new ListCallbacks(this, 1);
		invalidateAll();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each id here must match the id given to updateLiveDataRegistration in executeBindings
		// and the bit its handler sets.
		switch (localFieldId) {
			case 0: {
				return onChangeVisibilityAddElements((LiveData<Integer>) object, fieldId);
			}
			case 1: {
				return onChangeSleepingBinding((ViewSleepingBinding) object, fieldId);
			}
			case 2: {
				return onChangeVisibilityElements((LiveData<Integer>) object, fieldId);
			}
			case 3: {
				return onChangeRecords((LiveData<List<RecordItem>>) object, fieldId);
			}
			case 4: {
				return onChangeVisibilityFollowers((LiveData<Integer>) object, fieldId);
			}
			case 5: {
				return onChangeVisibilityDescription((LiveData<Integer>) object, fieldId);
			}
			case 6: {
				return onChangePrivate((LiveData<Boolean>) object, fieldId);
			}
			case 7: {
				return onChangeFollowers((LiveData<Integer>) object, fieldId);
			}
			case 8: {
				return onChangeTitle((LiveData<String>) object, fieldId);
			}
			case 9: {
				return onChangeDescription((LiveData<String>) object, fieldId);
			}
			case 10: {
				return onChangeElements((LiveData<Integer>) object, fieldId);
			}
			case 11: {
				return onChangeVisibilityEmptyElements((LiveData<Integer>) object, fieldId);
			}
			case 12: {
				return onChangeSelectableMode((LiveData<Boolean>) object, fieldId);
			}
		}
		return false;
	}
	private boolean onChangeVisibilityAddElements(LiveData<Integer> VisibilityAddElements, int fieldId) {
		// Only field id 0 marks the bit. Any other id returns false and requests no rebind.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSleepingBinding(ViewSleepingBinding SleepingBinding, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVisibilityElements(LiveData<Integer> VisibilityElements, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeRecords(LiveData<List<RecordItem>> Records, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVisibilityFollowers(LiveData<Integer> VisibilityFollowers, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVisibilityDescription(LiveData<Integer> VisibilityDescription, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangePrivate(LiveData<Boolean> Private, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeFollowers(LiveData<Integer> Followers, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDescription(LiveData<String> Description, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeElements(LiveData<Integer> Elements, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVisibilityEmptyElements(LiveData<Integer> VisibilityEmptyElements, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSelectableMode(LiveData<Boolean> SelectableMode, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The include observes LiveData too, so it shares this owner.
		this.sleepingBinding.setLifecycleOwner(lifecycleOwner);
	}
	@Override
	public void setViewModel(@Nullable UserListDetailViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// Every group mask below contains 0x2000, so a new view model re-reads and
			// re-registers all LiveData.
			dirtyFlags |= 0x2000L;
		}
		this.notifyPropertyChanged(5);
		super.requestRebind();
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags;
		 LiveData<Integer> VisibilityAddElements = null;
		 LiveData<Integer> VisibilityElements = null;
		 LiveData<List<RecordItem>> Records = null;
		 LiveData<Integer> VisibilityFollowers = null;
		 LiveData<Integer> VisibilityDescription = null;
		 String DescriptionGet = null;
		 String QuantityStringPluralsLISTSITEMS = null;
		 LiveData<Boolean> SelectableMode = null;
		 String PrivateGetString = null;
		 String QuantityStringPluralsLISTSFOLLOWERS = null;
		 String TitleGet = null;
		 LiveData<Integer> VisibilityEmptyElements = null;
		// Taking and clearing under the lock lets a change arriving mid-pass set its bit for the
		// next pass.
		synchronized (this) {
			// Read dirtyFlags
			dirtyFlags = this.dirtyFlags;
			// Reset dirtyFlags
			this.dirtyFlags = 0L;
		}
		// Read once, so the whole pass uses one view model even if setViewModel runs meanwhile.
		UserListDetailViewModel viewModel = this.viewModel;
		// 0x7ffd is every bit up to 0x4000 except 0x2, so a change inside the sleeping include
		// alone skips all view model reads.
		if ((dirtyFlags & 0x7ffdL) != 0) {
			// Each group's mask is its own field bit plus 0x2000 and 0x4000; for example, 0x6001 =
			// 0x4000 | 0x2000 | 0x1.
			if ((dirtyFlags & 0x6001L) != 0) {
				// read viewModel.getVisibilityAddElements()
				VisibilityAddElements = viewModel != null ? viewModel.getVisibilityAddElements() : null;
				// Re-registering swaps the observer when the view model returns a different
				// LiveData.
				updateLiveDataRegistration(0, VisibilityAddElements);
				if (VisibilityAddElements != null) {
					VisibilityAddElements.getValue();
				}
			}
			if ((dirtyFlags & 0x6004L) != 0) {
				// read viewModel.getVisibilityElements()
				VisibilityElements = viewModel != null ? viewModel.getVisibilityElements() : null;
				updateLiveDataRegistration(2, VisibilityElements);
				if (VisibilityElements != null) {
					VisibilityElements.getValue();
				}
			}
			if ((dirtyFlags & 0x6008L) != 0) {
				// read viewModel.getRecords()
				Records = viewModel != null ? viewModel.getRecords() : null;
				updateLiveDataRegistration(3, Records);
				if (Records != null) {
					Records.getValue();
				}
			}
			if ((dirtyFlags & 0x6010L) != 0) {
				// read viewModel.getVisibilityFollowers()
				VisibilityFollowers = viewModel != null ? viewModel.getVisibilityFollowers() : null;
				updateLiveDataRegistration(4, VisibilityFollowers);
				if (VisibilityFollowers != null) {
					VisibilityFollowers.getValue();
				}
			}
			if ((dirtyFlags & 0x6020L) != 0) {
				// read viewModel.getVisibilityDescription()
				VisibilityDescription = viewModel != null ? viewModel.getVisibilityDescription() : null;
				updateLiveDataRegistration(5, VisibilityDescription);
				if (VisibilityDescription != null) {
					VisibilityDescription.getValue();
				}
			}
			if ((dirtyFlags & 0x6040L) != 0) {
				// read viewModel.getPrivate()
				LiveData<Boolean> Private = viewModel != null ? viewModel.getPrivate() : null;
				updateLiveDataRegistration(6, Private);
				// safeUnbox turns a null value or a missing LiveData into false, so the public
				// string is shown.
				boolean PrivateGetResourcesLISTSPRIVATECONST2 = ViewDataBinding.safeUnbox(Private != null ? Private.getValue() : null);
				if ((dirtyFlags & 0x6040L) != 0) {
					// Records the branch taken: 0x10000 for private, 0x8000 for public.
					dirtyFlags |= PrivateGetResourcesLISTSPRIVATECONST2 ? 0x10000L : 0x8000L;
				}
				// read strings R.string.LISTS_PRIVATE or R.string.LISTS_PUBLIC
				PrivateGetString = PrivateGetResourcesLISTSPRIVATECONST2
						? this.privacyText.getResources().getString(R.string.LISTS_PRIVATE)
						: this.privacyText.getResources().getString(R.string.LISTS_PUBLIC);
			}
			if ((dirtyFlags & 0x6080L) != 0) {
				// read viewModel.getFollowers()
				LiveData<Integer> Followers = viewModel != null ? viewModel.getFollowers() : null;
				updateLiveDataRegistration(7, Followers);
				Integer FollowersGet = (Followers != null) ? Followers.getValue() : null;
				this.followersText.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, androidx.databinding.ViewDataBinding.safeUnbox(FollowersGet), FollowersGet);
				QuantityStringPluralsLISTSFOLLOWERS = this.followersText
						.getResources()
						.getQuantityString(R.plurals.LISTS_FOLLOWERS, androidx.databinding.ViewDataBinding.safeUnbox(FollowersGet), FollowersGet);
			}
			if ((dirtyFlags & 0x6100L) != 0) {
				// read viewModel.getTitle()
				LiveData<String> Title = viewModel != null ? viewModel.getTitle() : null;
				updateLiveDataRegistration(8, Title);
				TitleGet = (Title != null) ? Title.getValue() : null;
			}
			if ((dirtyFlags & 0x6200L) != 0) {
				// read viewModel.getDescription()
				LiveData<String> Description = viewModel != null ? viewModel.getDescription() : null;
				updateLiveDataRegistration(9, Description);
				DescriptionGet = (Description != null) ? Description.getValue() : null;
			}
			if ((dirtyFlags & 0x6400L) != 0) {
				// read viewModel.getElements()
				LiveData<Integer> Elements = viewModel != null ? viewModel.getElements() : null;
				updateLiveDataRegistration(10, Elements);
				Integer ElementsGet = (Elements != null) ? Elements.getValue() : null;
				this.elementsText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, androidx.databinding.ViewDataBinding.safeUnbox(ElementsGet), ElementsGet);
				QuantityStringPluralsLISTSITEMS = this.elementsText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, androidx.databinding.ViewDataBinding.safeUnbox(ElementsGet), ElementsGet);
			}
			if ((dirtyFlags & 0x6800L) != 0) {
				// read viewModel.getVisibilityEmptyElements()
				VisibilityEmptyElements = viewModel != null ? viewModel.getVisibilityEmptyElements() : null;
				updateLiveDataRegistration(11, VisibilityEmptyElements);
				if (VisibilityEmptyElements != null) {
					VisibilityEmptyElements.getValue();
				}
			}
			// 0x7000 is the selectable-mode bit 0x1000 plus the two shared bits.
			if ((dirtyFlags & 0x7000L) != 0) {
				// read viewModel.getSelectableMode()
				SelectableMode = viewModel != null ? viewModel.getSelectableMode() : null;
				updateLiveDataRegistration(12, SelectableMode);
				if (SelectableMode != null) {
					SelectableMode.getValue();
				}
			}
		}
		// Only full invalidation attaches the listener, since it never changes afterwards.
		if ((dirtyFlags & 0x4000L) != 0) {
			this.addElementsButton.setOnClickListener(this.onClickListener);
		}
		if ((dirtyFlags & 0x6001L) != 0) {
			// Views are set after all reads, from the values captured above. A group that is not
			// dirty leaves its view untouched.
			LiveDataBindings.bindVisibility(this.addElementsButton, VisibilityAddElements);
		}
		if ((dirtyFlags & 0x6008L) != 0) {
			LiveDataBindings.bindRecords(this.recordsView, Records);
		}
		if ((dirtyFlags & 0x7000L) != 0) {
			LiveDataBindings.bindSelectable(this.recordsView, SelectableMode);
		}
		if ((dirtyFlags & 0x6004L) != 0) {
			LiveDataBindings.bindVisibility(this.recordsView, VisibilityElements);
		}
		if ((dirtyFlags & 0x6200L) != 0) {
			TextViewBindingAdapter.setText(this.descriptionText, DescriptionGet);
		}
		if ((dirtyFlags & 0x6020L) != 0) {
			LiveDataBindings.bindVisibility(this.descriptionText, VisibilityDescription);
		}
		if ((dirtyFlags & 0x6400L) != 0) {
			TextViewBindingAdapter.setText(this.elementsText, QuantityStringPluralsLISTSITEMS);
		}
		if ((dirtyFlags & 0x6080L) != 0) {
			TextViewBindingAdapter.setText(this.followersText, QuantityStringPluralsLISTSFOLLOWERS);
		}
		if ((dirtyFlags & 0x6010L) != 0) {
			LiveDataBindings.bindVisibility(this.followersText, VisibilityFollowers);
		}
		if ((dirtyFlags & 0x6100L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, TitleGet);
		}
		if ((dirtyFlags & 0x6040L) != 0) {
			TextViewBindingAdapter.setText(this.privacyText, PrivateGetString);
		}
		if ((dirtyFlags & 0x6800L) != 0) {
			// Visibility is applied to the include's root view, not to a view of this layout.
			LiveDataBindings.bindVisibility(this.sleepingBinding.getRoot(), VisibilityEmptyElements);
		}
		// The include binds after this layout's views.
		ViewDataBinding.executeBindingsOn(sleepingBinding);
	}
	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		UserListDetailViewModel viewModel = this.viewModel;
		// only notify when a view model is bound
		boolean RunnableNull = (viewModel!=null);
		if (RunnableNull) {
			viewModel.notifyOnEmptyRequest();
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (sleepingBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized (this){
			// Replaces the flags rather than ORing them. 0x4000 alone matches every group mask, so
			// the next pass rebinds everything.
			dirtyFlags = 0x4000L;

		}
		// The include keeps its own flags, so it is invalidated separately.
		sleepingBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		if (BR.viewModel == variableId) {
			setViewModel((UserListDetailViewModel) variable);
			return true;
		}
		return false;
	}
}
