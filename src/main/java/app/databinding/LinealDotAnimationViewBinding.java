/*
 * Holds the four image views of the lineal dot animation layout and inflates that layout. It has
 * no variables, and nothing here animates the images.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

public abstract class LinealDotAnimationViewBinding extends ViewDataBinding {
  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageFour;

  /**
   * Stores each image view in a final field, in argument order one, two, three, four.
   */
  protected LinealDotAnimationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree,
      AppCompatImageView imageFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
  }

  public static LinealDotAnimationViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinealDotAnimationViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates lineal_dot_animation_view under the given parent, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<LinealDotAnimationViewBinding>inflateInternal(inflater, R.layout.lineal_dot_animation_view, root, attachToRoot, component);
  }
}
