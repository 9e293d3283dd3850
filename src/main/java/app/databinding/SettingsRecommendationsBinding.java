/*
 * Abstract binding for the recommendations settings layout: it holds the loading view, a label and
 * the recommendations switch as final fields and offers static inflate methods. The constructor
 * only passes the component, root and local field count to ViewDataBinding and stores the three
 * views; being abstract, an instance comes only from a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class SettingsRecommendationsBinding extends ViewDataBinding {

    @NonNull
    public final NotTouchableLoadingView loadingView;

    @NonNull
    public final AppCompatTextView labelRecommendationsConf;

    @NonNull
    public final SwitchCompat recommendationsSwitch;

    protected SettingsRecommendationsBinding(Object _bindingComponent, View _root, int _localFieldCount, NotTouchableLoadingView loadingView, AppCompatTextView labelRecommendationsConf, SwitchCompat recommendationsSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.labelRecommendationsConf = labelRecommendationsConf;
        this.recommendationsSwitch = recommendationsSwitch;
    }

    public static SettingsRecommendationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil and delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsRecommendationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_settings_recommendations through inflateInternal, which adds the
        // inflated view to root only when attachToRoot is true.
        return ViewDataBinding.<SettingsRecommendationsBinding>inflateInternal(inflater, R.layout.fragment_settings_recommendations, root, attachToRoot, bindingComponent);
    }
}
