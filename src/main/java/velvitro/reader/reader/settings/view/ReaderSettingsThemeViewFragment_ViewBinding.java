/*
 * Binds ReaderSettingsThemeViewFragment to its inflated layout. The constructor finds each
 * required view by id and assigns the fragment's fields. It routes clicks on the four theme
 * buttons to one shared handler, routes clicks on the two column buttons to their own handlers,
 * and then loads two drawables. unbind may run once: it clears those view fields and detaches the
 * six listeners through references the binding keeps itself.
 */
package velvitro.reader.reader.settings.view;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitro.bibliotheek.R;

public class ReaderSettingsThemeViewFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind. The null check on it turns a second unbind call into an
     * IllegalStateException.
     */
    private ReaderSettingsThemeViewFragment target;
    /**
     * These views hold this binding's listeners. They are kept apart from the fragment's fields so
     * unbind can still reach them after those fields are nulled.
     */
    private View viewButtonBlackTheme;
    private View viewButtonWhiteTheme;
    private View viewButtonDarkGray;
    private View viewButtonSepiaTheme;
    private View viewColumnTwo;
    private View viewColumnOne;

    /**
     * view must be the layout root. A missing id, or a view of the wrong class, throws with the
     * quoted field name, and fields assigned before the failure stay set.
     */
    public ReaderSettingsThemeViewFragment_ViewBinding(final ReaderSettingsThemeViewFragment readerSettingsThemeViewFragment, View view) {
        this.target = readerSettingsThemeViewFragment;
        readerSettingsThemeViewFragment.seekBarBrightness = Utils.findRequiredViewAsType(view, R.id.seekBarBrightness, "field 'seekBarBrightness'", SeekBar.class);
        readerSettingsThemeViewFragment.clSeekBar = Utils.findRequiredViewAsType(view, R.id.clSeekBar, "field 'clSeekBar'", ConstraintLayout.class);
        // The ids buttonA to buttonD map to white, black, sepia and dark gray, in that order. All
        // four call onClickButtonTheme, which tells them apart only by the tag the fragment sets
        // in onViewCreated.
        View whiteThemeView = Utils.findRequiredView(view, R.id.buttonA, "field 'buttonWhiteTheme' and method 'onClickButtonTheme'");
        readerSettingsThemeViewFragment.buttonWhiteTheme = Utils.castView(whiteThemeView, R.id.buttonA, "field 'buttonWhiteTheme'", AppCompatImageButton.class);
        this.viewButtonWhiteTheme = whiteThemeView;
        // DebouncingOnClickListener filters taps that come in quick succession before they reach
        // the fragment.
        whiteThemeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsThemeViewFragment.onClickButtonTheme(v);
            }
        });
        View blackThemeView = Utils.findRequiredView(view, R.id.buttonB, "field 'buttonBlackTheme' and method 'onClickButtonTheme'");
        readerSettingsThemeViewFragment.buttonBlackTheme = Utils.castView(blackThemeView, R.id.buttonB, "field 'buttonBlackTheme'", AppCompatImageButton.class);
        this.viewButtonBlackTheme = blackThemeView;
        blackThemeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsThemeViewFragment.onClickButtonTheme(v);
            }
        });
        View sepiaThemeView = Utils.findRequiredView(view, R.id.buttonC, "field 'buttonSepiaTheme' and method 'onClickButtonTheme'");
        readerSettingsThemeViewFragment.buttonSepiaTheme = Utils.castView(sepiaThemeView, R.id.buttonC, "field 'buttonSepiaTheme'", AppCompatImageButton.class);
        this.viewButtonSepiaTheme = sepiaThemeView;
        sepiaThemeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsThemeViewFragment.onClickButtonTheme(v);
            }
        });
        View darkGrayView = Utils.findRequiredView(view, R.id.buttonD, "field 'buttonDarkGray' and method 'onClickButtonTheme'");
        readerSettingsThemeViewFragment.buttonDarkGray = Utils.castView(darkGrayView, R.id.buttonD, "field 'buttonDarkGray'", AppCompatImageButton.class);
        this.viewButtonDarkGray = darkGrayView;
        darkGrayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsThemeViewFragment.onClickButtonTheme(v);
            }
        });
        // The brightness prompt and icons are bound even when the fragment later hides the
        // brightness controls, so these ids must stay in the layout.
        readerSettingsThemeViewFragment.tvPromptBrightness = Utils.findRequiredViewAsType(view, R.id.tvPromptBrightness, "field 'tvPromptBrightness'", AppCompatTextView.class);
        readerSettingsThemeViewFragment.tvPromptBkgColor = Utils.findRequiredViewAsType(view, R.id.tvPromptBkgColor, "field 'tvPromptBkgColor'", AppCompatTextView.class);
        readerSettingsThemeViewFragment.ibBrightLow = Utils.findRequiredViewAsType(view, R.id.ibBrightLow, "field 'ibBrightLow'", AppCompatImageButton.class);
        readerSettingsThemeViewFragment.ibBrightHigh = Utils.findRequiredViewAsType(view, R.id.ibBrightHigh, "field 'ibBrightHigh'", AppCompatImageButton.class);
        readerSettingsThemeViewFragment.txtColumns = Utils.findRequiredViewAsType(view, R.id.txtColumns, "field 'txtColumns'", TextView.class);
        // Unlike the theme buttons, each column button has its own handler, so no tag is needed to
        // tell them apart.
        View columnOneView = Utils.findRequiredView(view, R.id.column_one, "field 'columnOne' and method 'onClickColumnOne'");
        readerSettingsThemeViewFragment.columnOne = Utils.castView(columnOneView, R.id.column_one, "field 'columnOne'", AppCompatImageButton.class);
        this.viewColumnOne = columnOneView;
        columnOneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsThemeViewFragment.onClickColumnOne(v);
            }
        });
        View columnTwoView = Utils.findRequiredView(view, R.id.column_two, "field 'columnTwo' and method 'onClickColumnTwo'");
        readerSettingsThemeViewFragment.columnTwo = Utils.castView(columnTwoView, R.id.column_two, "field 'columnTwo'", AppCompatImageButton.class);
        this.viewColumnTwo = columnTwoView;
        columnTwoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsThemeViewFragment.onClickColumnTwo(v);
            }
        });
        // Both drawables are loaded only after every view lookup above has succeeded. The check
        // drawable is the one the fragment tints and moves between the theme buttons.
        Context context = view.getContext();
        readerSettingsThemeViewFragment.drawableCheck = ContextCompat.getDrawable(context, R.drawable.i_check_24);
        readerSettingsThemeViewFragment.background = ContextCompat.getDrawable(context, R.drawable.background_floating_pop_up_a);
    }

    /**
     * Call at most once, after the fragment is done with its views.
     */
    @Override
    public void unbind() {
        ReaderSettingsThemeViewFragment readerSettingsThemeViewFragment = this.target;
        if (readerSettingsThemeViewFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        readerSettingsThemeViewFragment.seekBarBrightness = null;
        readerSettingsThemeViewFragment.clSeekBar = null;
        readerSettingsThemeViewFragment.buttonWhiteTheme = null;
        readerSettingsThemeViewFragment.buttonBlackTheme = null;
        readerSettingsThemeViewFragment.buttonSepiaTheme = null;
        readerSettingsThemeViewFragment.buttonDarkGray = null;
        readerSettingsThemeViewFragment.tvPromptBrightness = null;
        readerSettingsThemeViewFragment.tvPromptBkgColor = null;
        readerSettingsThemeViewFragment.ibBrightLow = null;
        readerSettingsThemeViewFragment.ibBrightHigh = null;
        readerSettingsThemeViewFragment.txtColumns = null;
        readerSettingsThemeViewFragment.columnOne = null;
        readerSettingsThemeViewFragment.columnTwo = null;
        // Once these listeners are removed, later clicks cannot reach handlers that would use the
        // nulled fields.
        this.viewButtonWhiteTheme.setOnClickListener(null);
        this.viewButtonWhiteTheme = null;
        this.viewButtonBlackTheme.setOnClickListener(null);
        this.viewButtonBlackTheme = null;
        this.viewButtonSepiaTheme.setOnClickListener(null);
        this.viewButtonSepiaTheme = null;
        this.viewButtonDarkGray.setOnClickListener(null);
        this.viewButtonDarkGray = null;
        this.viewColumnOne.setOnClickListener(null);
        this.viewColumnOne = null;
        this.viewColumnTwo.setOnClickListener(null);
        this.viewColumnTwo = null;
    }
}
