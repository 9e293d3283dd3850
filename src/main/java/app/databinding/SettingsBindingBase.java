/*
 * Holds the views common to the settings screen's layout variants: an about text, five icon rows
 * and the two-pane containers. The constructor stores what a variant's subclass passes and binds
 * no data.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ItemRowWithIcon;

/**
 * Views of fragment_settings, shared by its variants. Only the two-pane variant (layout-sw720dp/)
 * has panelLeft and settingContainer; the others pass null for them.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
    public final AppCompatTextView infoAbout;

    public final ItemRowWithIcon itemRecommendation;

    public final ItemRowWithIcon itemRowBookshelves;

    public final ItemRowWithIcon itemRowHold;

    public final ItemRowWithIcon itemRowLanguage;

    public final ItemRowWithIcon itemRowScreen;

    /**
     * This can be null outside the two-pane layout, so code using it or settingContainer must
     * check for null first.
     */
    public final ConstraintLayout panelLeft;

    public final FrameLayout settingContainer;

    /**
     * The five ItemRowWithIcon parameters share one type, so their order alone ties each row to
     * its field.
     */
    protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView infoAbout,
            ItemRowWithIcon itemRecommendation,
            ItemRowWithIcon itemRowBookshelves,
            ItemRowWithIcon itemRowHold,
            ItemRowWithIcon itemRowLanguage,
            ItemRowWithIcon itemRowScreen,
            ConstraintLayout panelLeft,
            FrameLayout settingContainer) {
        // _localFieldCount goes to the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.infoAbout = infoAbout;
        this.itemRecommendation = itemRecommendation;
        this.itemRowBookshelves = itemRowBookshelves;
        this.itemRowHold = itemRowHold;
        this.itemRowLanguage = itemRowLanguage;
        this.itemRowScreen = itemRowScreen;
        this.panelLeft = panelLeft;
        this.settingContainer = settingContainer;
    }
}
