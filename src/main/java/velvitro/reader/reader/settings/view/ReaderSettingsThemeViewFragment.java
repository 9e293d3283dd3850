/*
 * Shows the reader's theme, brightness and column settings, and reflects the current choice in the
 * UI. A presenter must be handed in through setPresenter before the view is created, because
 * onViewCreated reads the settings from it and then redraws everything. Clicks on the four theme
 * buttons, clicks on the two column buttons and releases of the brightness slider go only to the
 * presenter, and the views change only when refreshViews or setTheme runs. The settings object
 * read from the presenter is kept in one field that all the redraw helpers share. A brightness
 * check from ColorUtils decides whether the brightness controls are shown, tinted and listened to.
 */
package velvitro.reader.reader.settings.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitro.bibliotheek.R;

import utils.ColorUtils;

import preferences.ReaderSettings;

import analytics.Analytics;

import velvitro.reader.base.view.App;

import model.ColumnMode;
import theme.NavigationContentModel;

import presentation.ReaderSettingsPresenter;

public class ReaderSettingsThemeViewFragment extends Fragment {
    /**
     * A single check drawable shared by all four theme buttons. It is tinted for the current theme
     * and then shown on just one of them.
     */
    @BindDrawable(R.drawable.i_check_24)
    Drawable drawableCheck;

    @BindView(R.id.ibBrightHigh)
    AppCompatImageButton ibBrightHigh;

    @BindView(R.id.ibBrightLow)
    AppCompatImageButton ibBrightLow;
    /**
     * Set through setPresenter, not by view binding. It is null until then, and onViewCreated
     * needs it.
     */
    ReaderSettingsPresenter presenter;
    /**
     * The settings read from the presenter. Every update method reads this field, and
     * reloadSettings and refreshColumnButtons replace it.
     */
    ReaderSettings settings;

    @BindView(R.id.seekBarBrightness)
    SeekBar seekBarBrightness;

    @BindView(R.id.clSeekBar)
    ConstraintLayout clSeekBar;

    /**
     * The four theme buttons get theme values as tags in onViewCreated, and onClickButtonTheme
     * reads those tags back.
     */
    @BindView(R.id.buttonA)
    AppCompatImageButton buttonWhiteTheme;

    @BindView(R.id.buttonB)
    AppCompatImageButton buttonBlackTheme;

    @BindView(R.id.buttonC)
    AppCompatImageButton buttonSepiaTheme;

    @BindView(R.id.buttonD)
    AppCompatImageButton buttonDarkGray;

    @BindView(R.id.tvPromptBrightness)
    AppCompatTextView tvPromptBrightness;

    @BindView(R.id.tvPromptBkgColor)
    AppCompatTextView tvPromptBkgColor;

    @BindView(R.id.txtColumns)
    TextView txtColumns;

    @BindView(R.id.column_one)
    AppCompatImageButton columnOne;

    @BindView(R.id.column_two)
    AppCompatImageButton columnTwo;

    @BindDrawable(R.drawable.background_floating_pop_up_a)
    Drawable background;

    /**
     * Re-reads the settings, then styles the column buttons from the column mode index. Index 0
     * marks columnOne selected and columnTwo not, and index 1 does the reverse: for index 1,
     * columnOne gets getColumnBackground(false) and columnTwo gets getColumnBackground(true). Any
     * other index leaves both unselected. Color.parseColor throws IllegalArgumentException on a
     * color string it cannot parse.
     */
    private void refreshColumnButtons() {
        this.settings = this.presenter.getSettings();
        this.columnOne.setBackgroundDrawable(this.settings.theme.getColumnBackground(this.settings.columnMode.getIndex() == 0));
        this.columnTwo.setBackgroundDrawable(this.settings.theme.getColumnBackground(this.settings.columnMode.getIndex() == 1));
        this.columnOne.setColorFilter(Color.parseColor(this.settings.theme.getColumnIconColor(this.settings.columnMode.getIndex() == 0)), PorterDuff.Mode.SRC_IN);
        this.columnTwo.setColorFilter(Color.parseColor(this.settings.theme.getColumnIconColor(this.settings.columnMode.getIndex() == 1)), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Clears all four buttons before placing the check, so no earlier selection stays marked. The
     * shared check is tinted before updateThemeCheckmarks puts it on the selected button.
     */
    private void resetThemeCheckmarks() {
        this.buttonWhiteTheme.setImageDrawable(null);
        this.buttonBlackTheme.setImageDrawable(null);
        this.buttonSepiaTheme.setImageDrawable(null);
        this.buttonDarkGray.setImageDrawable(null);
        this.drawableCheck.setColorFilter(Color.parseColor(this.settings.theme.getCheckColor()), PorterDuff.Mode.SRC_ATOP);
        updateThemeCheckmarks();
    }

    private void updateBrightnessIcons() {
        this.ibBrightHigh.setColorFilter(Color.parseColor(this.settings.theme.getBrightnessIconColor()), PorterDuff.Mode.SRC_ATOP);
        this.ibBrightLow.setColorFilter(Color.parseColor(this.settings.theme.getBrightnessIconColor()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The progress track and the thumb get the theme's seek bar color. The background is tinted
     * only if the seek bar has one, and it uses SRC_IN so that the background's own shape and
     * transparency decide where the color shows.
     */
    private void updateBrightnessSeekBarColors() {
        this.seekBarBrightness.getProgressDrawable().setColorFilter(Color.parseColor(this.settings.theme.getSeekBarColor()), PorterDuff.Mode.SRC_ATOP);
        this.seekBarBrightness.getThumb().setColorFilter(Color.parseColor(this.settings.theme.getSeekBarColor()), PorterDuff.Mode.SRC_ATOP);
        if (this.seekBarBrightness.getBackground() != null) {
            this.seekBarBrightness.getBackground().setColorFilter(Color.parseColor(this.settings.theme.getSeekBarBackgroundColor()), PorterDuff.Mode.SRC_IN);
        }
    }

    private void updateSeparatorColor() {
        // requireView throws if called before the view exists or after it is destroyed. A layout
        // without this id is skipped.
        View separator = requireView().findViewById(R.id.viewSeparate);
        if (separator != null) {
            separator.setBackground(this.settings.theme.getSeparatorBackground());
        }
    }

    private void updateTextColors() {
        // The brightness prompt keeps its layout color when brightness is hidden, since it is gone
        // then.
        if (!ColorUtils.shouldHideBrightness(requireContext())) {
            this.tvPromptBrightness.setTextColor(Color.parseColor(this.settings.theme.getTextColor()));
        }
        this.txtColumns.setTextColor(Color.parseColor(this.settings.theme.getTextColor()));
        this.tvPromptBkgColor.setTextColor(Color.parseColor(this.settings.theme.getTextColor()));
    }

    /**
     * Puts the check on the button that matches settings.theme and rewrites all four content
     * descriptions. A theme value outside the four cases leaves every button unchecked and the
     * descriptions as they were.
     */
    private void updateThemeCheckmarks() {
        switch (this.settings.theme) {
            case WHITE_THEME:
                this.buttonWhiteTheme.setImageDrawable(this.drawableCheck);
                // The selected button gets its base label with the selected suffix. The other
                // three get their base labels back, which drops any earlier suffix.
                this.buttonWhiteTheme.setContentDescription(App.getStringResource(R.string.STRING_WHITE_THEME_READER_BUTTON) + " " + App.getStringResource(R.string.STRING_ITEM_ROW_SELECTED));
                this.buttonBlackTheme.setContentDescription(App.getStringResource(R.string.STRING_BLACK_THEME_READER_BUTTON));
                this.buttonSepiaTheme.setContentDescription(App.getStringResource(R.string.STRING_SEPIA_THEME_READER_BUTTON));
                this.buttonDarkGray.setContentDescription(App.getStringResource(R.string.ACCESSIBILITY_GRAY_THEME));
                break;
            case BLACK_THEME:
                this.buttonBlackTheme.setImageDrawable(this.drawableCheck);
                this.buttonBlackTheme.setContentDescription(App.getStringResource(R.string.STRING_BLACK_THEME_READER_BUTTON) + " " + App.getStringResource(R.string.STRING_ITEM_ROW_SELECTED));
                this.buttonWhiteTheme.setContentDescription(App.getStringResource(R.string.STRING_WHITE_THEME_READER_BUTTON));
                this.buttonSepiaTheme.setContentDescription(App.getStringResource(R.string.STRING_SEPIA_THEME_READER_BUTTON));
                this.buttonDarkGray.setContentDescription(App.getStringResource(R.string.ACCESSIBILITY_GRAY_THEME));
                break;
            case SEPIA_THEME:
                this.buttonSepiaTheme.setImageDrawable(this.drawableCheck);
                this.buttonSepiaTheme.setContentDescription(App.getStringResource(R.string.STRING_SEPIA_THEME_READER_BUTTON) + " " + App.getStringResource(R.string.STRING_ITEM_ROW_SELECTED));
                this.buttonWhiteTheme.setContentDescription(App.getStringResource(R.string.STRING_WHITE_THEME_READER_BUTTON));
                this.buttonBlackTheme.setContentDescription(App.getStringResource(R.string.STRING_BLACK_THEME_READER_BUTTON));
                this.buttonDarkGray.setContentDescription(App.getStringResource(R.string.ACCESSIBILITY_GRAY_THEME));
                break;
            case DARK_GRAY_THEME:
                this.buttonDarkGray.setImageDrawable(this.drawableCheck);
                this.buttonDarkGray.setContentDescription(App.getStringResource(R.string.ACCESSIBILITY_GRAY_THEME) + " " + App.getStringResource(R.string.STRING_ITEM_ROW_SELECTED));
                this.buttonWhiteTheme.setContentDescription(App.getStringResource(R.string.STRING_WHITE_THEME_READER_BUTTON));
                this.buttonBlackTheme.setContentDescription(App.getStringResource(R.string.STRING_BLACK_THEME_READER_BUTTON));
                this.buttonSepiaTheme.setContentDescription(App.getStringResource(R.string.STRING_SEPIA_THEME_READER_BUTTON));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container. Binding here fills the BindView and
        // BindDrawable fields before onViewCreated uses them.
        View view = layoutInflater.inflate(R.layout.fragment_reader_settings_theme, viewGroup, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One handler serves all four buttons, and the theme comes from the view's tag. Adding a theme
     * button therefore needs both its id in this list and a tag set in onViewCreated.
     */
    @OnClick({R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD})
    public void onClickButtonTheme(View view) {
        this.presenter.selectTheme((NavigationContentModel) view.getTag());
    }

    @OnClick(R.id.column_one)
    void onClickColumnOne(View view) {
        // Logs the choice before forwarding it. The buttons are restyled only when refreshViews
        // runs again.
        Analytics.getInstance().trackEvent("EVENT_READER_ONE_COLUMN");
        this.presenter.setColumnMode(ColumnMode.SINGLE);
    }

    @OnClick(R.id.column_two)
    void onClickColumnTwo(View view) {
        Analytics.getInstance().trackEvent("EVENT_READER_TWO_COLUMNS");
        this.presenter.setColumnMode(ColumnMode.DOUBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The hidden slider and prompt also take no layout space.
        if (ColorUtils.shouldHideBrightness(requireContext())) {
            this.clSeekBar.setVisibility(View.GONE);
            this.tvPromptBrightness.setVisibility(View.GONE);
        }
        // Tags link each button to its theme for onClickButtonTheme.
        this.buttonWhiteTheme.setTag(NavigationContentModel.WHITE_THEME);
        this.buttonBlackTheme.setTag(NavigationContentModel.BLACK_THEME);
        this.buttonSepiaTheme.setTag(NavigationContentModel.SEPIA_THEME);
        this.buttonDarkGray.setTag(NavigationContentModel.DARK_GRAY_THEME);
        // The listener is attached only when the slider is shown.
        if (!ColorUtils.shouldHideBrightness(requireContext())) {
            this.seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // a brightness of zero is raised to one
                    ReaderSettingsThemeViewFragment.this.presenter.setBrightness(seekBar.getProgress() == 0 ? 1 : seekBar.getProgress());
                }
            });
        }
        // Runs last, so the tags and the listener are in place before the settings are drawn.
        reloadSettings();
    }

    /**
     * Text colors first, then the column buttons, which also re-read the settings, then the
     * separator, and the brightness parts only when they are shown.
     */
    private void refreshAppearance() {
        updateTextColors();
        refreshColumnButtons();
        updateSeparatorColor();
        if (!ColorUtils.shouldHideBrightness(requireContext())) {
            updateBrightnessIcons();
            updateBrightnessSeekBarColors();
        }
    }

    /**
     * Redraws from the settings field without reloading it from the presenter. The field has to be
     * set already, which reloadSettings does.
     */
    public void refreshViews() {
        if (!ColorUtils.shouldHideBrightness(requireContext())) {
            this.seekBarBrightness.setProgress(this.settings.brightness);
        }
        refreshAppearance();
        resetThemeCheckmarks();
    }

    private void reloadSettings() {
        this.settings = this.presenter.getSettings();
        refreshViews();
    }

    /**
     * Must be called before the fragment's view is created.
     */
    public void setPresenter(ReaderSettingsPresenter readerSettingsPresenter) {
        this.presenter = readerSettingsPresenter;
    }

    /**
     * Writes the theme into the shared settings object and redraws. settings must have been loaded
     * by onViewCreated first. During the redraw, refreshColumnButtons replaces this field with the
     * presenter's settings before the checkmarks are drawn, so the checkmarks follow the theme
     * that object holds.
     */
    public void setTheme(NavigationContentModel navigationContentModel) {
        this.settings.theme = navigationContentModel;
        refreshViews();
    }
}
