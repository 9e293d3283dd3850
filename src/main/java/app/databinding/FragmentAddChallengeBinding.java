/*
 * Holds final references to the add-challenge form's views (buttons, text inputs, a frequency
 * spinner, a type container, an icon and labels) together with the form's view model. The
 * three-argument inflate forwards the default binding component to the deprecated four-argument
 * form. That form inflates fragment_add_challenge through inflateInternal under the given parent.
 * getViewModel returns mViewModel as it stands, so it is null until an implementation of the
 * abstract setViewModel assigns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

public abstract class FragmentAddChallengeBinding extends ViewDataBinding {
  public final ButtonView buttonCancel;

  public final ButtonView buttonSave;

  public final ConstraintLayout layoutTop;

  public final ConstraintLayout layoutBottom;

  public final AppCompatEditText textboxNameChallenge;

  public final AppCompatEditText textboxNumerToReadValue;

  public final AppCompatEditText textboxNumerValueCheckouts;

  public final AppCompatTextView dateLabel;

  public final AppCompatImageView iconImage;

  public final LinearLayoutCompat typeLayout;

  public final AppCompatSpinner spinnerFrequency;

  public final AppCompatTextView labelName;

  public final AppCompatTextView labelDescription;

  public final AppCompatTextView labelStartDate;

  public final AppCompatTextView labelEndDate;

  public final AppCompatTextView labelIcon;

  public final AppCompatTextView labelType;

  public final AppCompatTextView labelGoal;

  public final AppCompatTextView labelColor;

  /**
   * Protected so a concrete subclass can store the view model it binds; getViewModel reads it
   * directly.
   */
  protected AddChallengeViewModel mViewModel;

  /**
   * Parameter order is fixed: a subclass must pass views in exactly this sequence, because each
   * position is copied into the field of the same name with no checks.
   */
  protected FragmentAddChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView buttonCancel, ButtonView buttonSave, ConstraintLayout layoutTop,
      ConstraintLayout layoutBottom, AppCompatEditText textboxNameChallenge, AppCompatEditText textboxNumerToReadValue,
      AppCompatEditText textboxNumerValueCheckouts,
      AppCompatTextView dateLabel, AppCompatImageView iconImage, LinearLayoutCompat typeLayout,
      AppCompatSpinner spinnerFrequency, AppCompatTextView labelName, AppCompatTextView labelDescription,
      AppCompatTextView labelStartDate, AppCompatTextView labelEndDate, AppCompatTextView labelIcon,
      AppCompatTextView labelType, AppCompatTextView labelGoal, AppCompatTextView labelColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.textboxNameChallenge = textboxNameChallenge;
    this.textboxNumerToReadValue = textboxNumerToReadValue;
    this.textboxNumerValueCheckouts = textboxNumerValueCheckouts;
    this.dateLabel = dateLabel;
    this.iconImage = iconImage;
    this.typeLayout = typeLayout;
    this.spinnerFrequency = spinnerFrequency;
    this.labelName = labelName;
    this.labelDescription = labelDescription;
    this.labelStartDate = labelStartDate;
    this.labelEndDate = labelEndDate;
    this.labelIcon = labelIcon;
    this.labelType = labelType;
    this.labelGoal = labelGoal;
    this.labelColor = labelColor;
  }

  public abstract void setViewModel(AddChallengeViewModel viewModel);

  /**
   * No lock or copy: returns the current reference, possibly null.
   */
  public AddChallengeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When called with a container and attachToRoot false, the root takes layout params from the
   * container but is left unattached.
   */
  public static FragmentAddChallengeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddChallengeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout id and returns its binding, cast to this type by the
    // explicit type argument.
    return ViewDataBinding.<FragmentAddChallengeBinding>inflateInternal(inflater, R.layout.fragment_add_challenge, root, attachToRoot, component);
  }
}
