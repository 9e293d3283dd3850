/*
 * Shows the current text settings and forwards each change to a presenter. setPresenter must
 * supply that presenter before onViewCreated, since that method reads settings through it. Font
 * size, line spacing and margin are enums mapped onto seek bars by ordinal. A drag reports only
 * when released, and the plus and minus buttons move one ordinal with clamping through step. The
 * font family comes from a dialog of every FontType name, and alignment comes from three buttons.
 * refreshViews copies the settings back into the controls and paints them in the colours of the
 * settings' theme.
 */
package velvitro.reader.reader.settings.view;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.velvitro.bibliotheek.R;

import options.FontSize;
import options.FontType;
import options.LineSpacing;
import options.Margin;
import options.TextAlignment;
import preferences.ReaderSettings;
import presentation.ReaderSettingsPresenter;
import theme.NavigationContentModel;

/**
 * Reader settings page for the text: font family, font size, line spacing, margins and alignment.
 * Each change goes to the presenter, which saves it for the book and applies it.
 */
public class ReaderSettingsTextViewFragment extends Fragment {
    TextView spinnerFontFamily;
    View lineSeparator;
    TextView txtFontType;
    TextView txtFontSize;
    TextView txtMargins;
    TextView txtLineSpacing;
    ConstraintLayout clMain;
    AppCompatImageView ivExpand;
    AppCompatImageButton buttonFontDown;
    AppCompatImageButton buttonFontUp;
    SeekBar seekBarFontSize;
    AppCompatImageButton buttonInterlineDown;
    AppCompatImageButton buttonInterlineUp;
    SeekBar seekBarLineSpacing;
    AppCompatImageButton buttonMarginDown;
    AppCompatImageButton buttonMarginUp;
    SeekBar seekBarMargins;
    AppCompatImageButton alignLeft;
    AppCompatImageButton alignJustify;
    AppCompatButton alignDefault;
    AppCompatTextView txtAlign;
    Drawable background;
    Drawable backgroundMargin;

    ReaderSettingsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_reader_settings_text, viewGroup, false);
        // Binds this fragment to the inflated layout before onViewCreated uses the view fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A maximum of the value count minus one makes each bar position exactly one ordinal, so
        // values()[getProgress()] stays in range. With four values, for example, the bar runs 0 to
        // 3.
        seekBarFontSize.setMax(FontSize.values().length - 1);
        seekBarLineSpacing.setMax(LineSpacing.values().length - 1);
        seekBarMargins.setMax(Margin.values().length - 1);
        // Only the release reports, so one drag sends the presenter a single value, the final one.
        // The setProgress calls in refreshViews send none.
        seekBarFontSize.setOnSeekBarChangeListener(onRelease(bar -> presenter.setFontSize(FontSize.values()[bar.getProgress()])));
        seekBarLineSpacing.setOnSeekBarChangeListener(onRelease(bar -> presenter.setLineSpacing(LineSpacing.values()[bar.getProgress()])));
        seekBarMargins.setOnSeekBarChangeListener(onRelease(bar -> presenter.setMargins(Margin.values()[bar.getProgress()])));
        refreshViews();
    }

    void onSpinnerFontFamilyItemSelected(View view) {
        FontType[] types = FontType.values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) names[i] = types[i].name();
        // The tapped row index which matches the FontType index, because the names were listed in
        // enum order.
        new AlertDialog.Builder(requireContext())
                .setItems(names, (dialog, which) -> presenter.setFontType(types[which]))
                .show();
    }

    void onFontClick(View view) {
        // The step goes up only when the tapped view is buttonFontUp; any other view steps down.
        // For example, ordinal 2 up gives values[3], and ordinal 0 down stays at values[0].
        presenter.setFontSize(step(FontSize.values(), presenter.getSettings().fontSize.ordinal(), view == buttonFontUp));
    }

    void onInterlineClick(View view) {
        presenter.setLineSpacing(step(LineSpacing.values(), presenter.getSettings().lineSpacing.ordinal(), view == buttonInterlineUp));
    }

    void onMarginClick(View view) {
        presenter.setMargins(step(Margin.values(), presenter.getSettings().margin.ordinal(), view == buttonMarginUp));
    }

    void onClickAlign(View view) {
        // Any view other than alignLeft or alignJustify, alignDefault included, selects DEFAULT.
        presenter.setAlignment(view == alignLeft ? TextAlignment.LEFT : view == alignJustify ? TextAlignment.JUSTIFY : TextAlignment.DEFAULT);
    }

    /** The value one step up or down from the index, kept within the values. */
    private static <T> T step(T[] values, int index, boolean up) {
        // With three values, index 2 up gives min(2, 3) = 2 and index 0 down gives max(0, -1) = 0.
        // So the ends repeat rather than wrap or run out of bounds.
        return values[Math.max(0, Math.min(values.length - 1, index + (up ? 1 : -1)))];
    }

    /** Shows the book's settings in the theme's colours; the chosen alignment is marked. */
    public void refreshViews() {
        ReaderSettings settings = presenter.getSettings();
        NavigationContentModel theme = settings.theme;
        spinnerFontFamily.setText(settings.fontType.name());
        seekBarFontSize.setProgress(settings.fontSize.ordinal());
        seekBarLineSpacing.setProgress(settings.lineSpacing.ordinal());
        seekBarMargins.setProgress(settings.margin.ordinal());
        // Color.parseColor throws IllegalArgumentException on a string it can't read, so each
        // theme colour used here must parse.
        clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
        lineSeparator.setBackground(theme.getSeparatorBackground());
        // alignDefault is a button, which is also a TextView, so it takes the text colour along
        // with the labels.
        for (TextView label : new TextView[]{spinnerFontFamily, txtFontType, txtFontSize, txtMargins, txtLineSpacing, txtAlign, alignDefault}) {
            label.setTextColor(Color.parseColor(theme.getTextColor()));
        }
        for (SeekBar bar : new SeekBar[]{seekBarFontSize, seekBarLineSpacing, seekBarMargins}) {
            bar.getProgressDrawable().setColorFilter(Color.parseColor(theme.getSeekBarColor()), PorterDuff.Mode.SRC_ATOP);
        }
        // Only the chosen alignment's button gets the true background, since alignment holds one
        // value.
        alignLeft.setBackground(theme.getColumnBackground(settings.alignment == TextAlignment.LEFT));
        alignJustify.setBackground(theme.getColumnBackground(settings.alignment == TextAlignment.JUSTIFY));
        alignDefault.setBackground(theme.getColumnBackground(settings.alignment == TextAlignment.DEFAULT));
    }

    public void setPresenter(ReaderSettingsPresenter readerSettingsPresenter) {
        this.presenter = readerSettingsPresenter;
    }

    private interface Release {
        void onRelease(SeekBar seekBar);
    }

    /**
     * Adapts Release to the full listener. The progress and start callbacks do nothing, and the
     * bar is passed on when a touch stops.
     */
    private static SeekBar.OnSeekBarChangeListener onRelease(Release release) {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                release.onRelease(seekBar);
            }
        };
    }
}
