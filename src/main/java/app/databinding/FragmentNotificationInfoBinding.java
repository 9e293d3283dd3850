/*
 * Exposes the three text views of the notification-info layout (title, message and action) with no
 * variables, and inflates that layout. The short inflate supplies the default binding component,
 * and the deprecated form passes the layout id, parent and attach flag on to inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

public abstract class FragmentNotificationInfoBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final AppCompatTextView messageText;

  public final AppCompatTextView actionText;

  /**
   * Stores each text view in a final field for callers to set directly; there is no view model to
   * bind.
   */
  protected FragmentNotificationInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText, AppCompatTextView messageText,
      AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionText = actionText;
  }

  public static FragmentNotificationInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentNotificationInfoBinding>inflateInternal(inflater, R.layout.fragment_notification_info, root, attachToRoot, component);
  }
}
