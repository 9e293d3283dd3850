/*
 * Holds the switches for keeping the screen on and for high contrast, plus the high contrast
 * container, and inflates fragment_settings_screen into this type. The constructor only stores the
 * views a subclass passes, and inflate goes through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

/**
 * The views of fragment_settings_screen: the keep-screen-on and high contrast switches.
 */
public abstract class SettingsScreenBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout highContrastContainer;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat highContrastSwitch;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat screenPowerSwitch;

    /**
     * The two SwitchCompat parameters are next to each other and share a type, so swapping them
     * compiles but crosses the high contrast and screen power fields.
     */
    protected SettingsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout highContrastContainer, androidx.appcompat.widget.SwitchCompat highContrastSwitch, androidx.appcompat.widget.SwitchCompat screenPowerSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.highContrastContainer = highContrastContainer;
        this.highContrastSwitch = highContrastSwitch;
        this.screenPowerSwitch = screenPowerSwitch;
    }

    /**
     * This overload uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root gives the inflated view no parent and no layout parameters taken from root.
        return ViewDataBinding.<SettingsScreenBinding>inflateInternal(inflater, R.layout.fragment_settings_screen, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
