/*
 * Connects a ReaderSettingsTextViewFragment to the views of its inflated layout and later
 * disconnects it. The constructor looks up each required view by id and stores it in the
 * fragment's fields. It wires the ten clickable views to the fragment's handler methods through
 * debouncing click listeners, and keeps its own reference to each clickable view. unbind undoes
 * this: it clears the fragment's view fields and removes those listeners, and it may run only once
 * per binding. The constructor therefore has to run after the layout exists and before the
 * fragment reads any bound field, and unbind has to run once the fragment no longer uses its
 * views.
 */
package velvitro.reader.reader.settings.view;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitro.bibliotheek.R;

public class ReaderSettingsTextViewFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null once unbind has run, and that null is how a second
     * unbind call is detected.
     */
    private ReaderSettingsTextViewFragment target;
    /**
     * These ten fields keep each view that received a click listener, apart from the fragment's
     * own fields, so unbind can still reach the view after it has nulled the fragment's
     * references.
     */
    private View viewSpinnerFontFamily;
    private View viewFontDown;
    private View viewFontUp;
    private View viewInterlineDown;
    private View viewInterlineUp;
    private View viewMarginDown;
    private View viewMarginUp;
    private View viewAlignLeft;
    private View viewAlignJustify;
    private View viewAlignDefault;

    /**
     * Expects view to be the root of the fragment's inflated layout. Every lookup is a required
     * one, so a layout that lacks any of these ids, or holds a view of another class under one,
     * makes the constructor throw. Fields assigned before that failure stay set on the fragment.
     */
    public ReaderSettingsTextViewFragment_ViewBinding(final ReaderSettingsTextViewFragment readerSettingsTextViewFragment, View view) {
        this.target = readerSettingsTextViewFragment;
        // Lookup and cast are split for click targets so that the same uncast View can be kept for
        // listener removal. The description string names both the field and the handler, and it
        // appears in the failure message.
        View spinnerFontFamilyView = Utils.findRequiredView(view, R.id.spinner_font_family, "field 'spinnerFontFamily' and method 'onSpinnerFontFamilyItemSelected'");
        readerSettingsTextViewFragment.spinnerFontFamily = Utils.castView(spinnerFontFamilyView, R.id.spinner_font_family, "field 'spinnerFontFamily'", TextView.class);
        this.viewSpinnerFontFamily = spinnerFontFamilyView;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released on the main thread, so a rapid double tap reaches the fragment once.
        spinnerFontFamilyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsTextViewFragment.onSpinnerFontFamilyItemSelected(v);
            }
        });
        // Bound without a cast, so any View class in the layout is accepted for this id.
        readerSettingsTextViewFragment.lineSeparator = Utils.findRequiredView(view, R.id.lineSeparate, "field 'lineSeparator'");
        readerSettingsTextViewFragment.txtFontType = Utils.findRequiredViewAsType(view, R.id.txtFontType, "field 'txtFontType'", TextView.class);
        readerSettingsTextViewFragment.txtFontSize = Utils.findRequiredViewAsType(view, R.id.txtFontSize, "field 'txtFontSize'", TextView.class);
        readerSettingsTextViewFragment.txtMargins = Utils.findRequiredViewAsType(view, R.id.txtMargins, "field 'txtMargins'", TextView.class);
        readerSettingsTextViewFragment.txtLineSpacing = Utils.findRequiredViewAsType(view, R.id.txtLineSpacing, "field 'txtLineSpacing'", TextView.class);
        readerSettingsTextViewFragment.clMain = Utils.findRequiredViewAsType(view, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        readerSettingsTextViewFragment.ivExpand = Utils.findRequiredViewAsType(view, R.id.ivExpand, "field 'ivExpand'", AppCompatImageView.class);
        // Both font buttons call onFontClick with the clicked view. The handler has to tell
        // decrease from increase by that argument, not by which listener fired.
        View fontDownView = Utils.findRequiredView(view, R.id.font_down, "field 'buttonFontDown' and method 'onFontClick'");
        readerSettingsTextViewFragment.buttonFontDown = Utils.castView(fontDownView, R.id.font_down, "field 'buttonFontDown'", AppCompatImageButton.class);
        this.viewFontDown = fontDownView;
        fontDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsTextViewFragment.onFontClick(v);
            }
        });
        View fontUpView = Utils.findRequiredView(view, R.id.font_up, "field 'buttonFontUp' and method 'onFontClick'");
        readerSettingsTextViewFragment.buttonFontUp = Utils.castView(fontUpView, R.id.font_up, "field 'buttonFontUp'", AppCompatImageButton.class);
        this.viewFontUp = fontUpView;
        fontUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsTextViewFragment.onFontClick(v);
            }
        });
        // The font size seek bar gets no listener here, so any change listener on it has to be set
        // by the fragment itself.
        readerSettingsTextViewFragment.seekBarFontSize = Utils.findRequiredViewAsType(view, R.id.seekBarFontSize, "field 'seekBarFontSize'", SeekBar.class);
        // The interline pair shares onInterlineClick in the same way as the font pair, so the
        // handler tells up from down by the view it receives.
        View interlineDownView = Utils.findRequiredView(view, R.id.font_interline_down, "field 'buttonInterlineDown' and method 'onInterlineClick'");
        readerSettingsTextViewFragment.buttonInterlineDown = Utils.castView(interlineDownView, R.id.font_interline_down, "field 'buttonInterlineDown'", AppCompatImageButton.class);
        this.viewInterlineDown = interlineDownView;
        interlineDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsTextViewFragment.onInterlineClick(v);
            }
        });
        View interlineUpView = Utils.findRequiredView(view, R.id.font_interline_up, "field 'buttonInterlineUp' and method 'onInterlineClick'");
        readerSettingsTextViewFragment.buttonInterlineUp = Utils.castView(interlineUpView, R.id.font_interline_up, "field 'buttonInterlineUp'", AppCompatImageButton.class);
        this.viewInterlineUp = interlineUpView;
        interlineUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsTextViewFragment.onInterlineClick(v);
            }
        });
        // Like the other two seek bars, this one is only assigned, and its listener belongs to the
        // fragment.
        readerSettingsTextViewFragment.seekBarLineSpacing = Utils.findRequiredViewAsType(view, R.id.seekBarLineSpacing, "field 'seekBarLineSpacing'", SeekBar.class);
        // The margin pair shares onMarginClick, and its two buttons are again told apart only by
        // the view passed in.
        View marginDownView = Utils.findRequiredView(view, R.id.font_margin_down, "field 'buttonMarginDown' and method 'onMarginClick'");
        readerSettingsTextViewFragment.buttonMarginDown = Utils.castView(marginDownView, R.id.font_margin_down, "field 'buttonMarginDown'", AppCompatImageButton.class);
        this.viewMarginDown = marginDownView;
        marginDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsTextViewFragment.onMarginClick(v);
            }
        });
        View marginUpView = Utils.findRequiredView(view, R.id.font_margin_up, "field 'buttonMarginUp' and method 'onMarginClick'");
        readerSettingsTextViewFragment.buttonMarginUp = Utils.castView(marginUpView, R.id.font_margin_up, "field 'buttonMarginUp'", AppCompatImageButton.class);
        this.viewMarginUp = marginUpView;
        marginUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsTextViewFragment.onMarginClick(v);
            }
        });
        readerSettingsTextViewFragment.seekBarMargins = Utils.findRequiredViewAsType(view, R.id.seekBarMargins, "field 'seekBarMargins'", SeekBar.class);
        // Three alignment views share onClickAlign. alignDefault is cast to AppCompatButton while
        // the other two are AppCompatImageButton, so a change to the default control's class in
        // the layout must be matched in its cast.
        View alignLeftView = Utils.findRequiredView(view, R.id.alignLeft, "field 'alignLeft' and method 'onClickAlign'");
        readerSettingsTextViewFragment.alignLeft = Utils.castView(alignLeftView, R.id.alignLeft, "field 'alignLeft'", AppCompatImageButton.class);
        this.viewAlignLeft = alignLeftView;
        alignLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsTextViewFragment.onClickAlign(v);
            }
        });
        View alignJustifyView = Utils.findRequiredView(view, R.id.alignJustify, "field 'alignJustify' and method 'onClickAlign'");
        readerSettingsTextViewFragment.alignJustify = Utils.castView(alignJustifyView, R.id.alignJustify, "field 'alignJustify'", AppCompatImageButton.class);
        this.viewAlignJustify = alignJustifyView;
        alignJustifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsTextViewFragment.onClickAlign(v);
            }
        });
        View alignDefaultView = Utils.findRequiredView(view, R.id.alignDefault, "field 'alignDefault' and method 'onClickAlign'");
        readerSettingsTextViewFragment.alignDefault = Utils.castView(alignDefaultView, R.id.alignDefault, "field 'alignDefault'", AppCompatButton.class);
        this.viewAlignDefault = alignDefaultView;
        alignDefaultView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                readerSettingsTextViewFragment.onClickAlign(v);
            }
        });
        // txtAlign is display only and gets no click listener.
        readerSettingsTextViewFragment.txtAlign = Utils.findRequiredViewAsType(view, R.id.txtAlign, "field 'txtAlign'", AppCompatTextView.class);
        // The drawables are loaded last, so they are only set on the fragment when every required
        // view above was found and cast.
        Context context = view.getContext();
        readerSettingsTextViewFragment.background = ContextCompat.getDrawable(context, R.drawable.background_floating_pop_up_a);
        readerSettingsTextViewFragment.backgroundMargin = ContextCompat.getDrawable(context, R.drawable.background_search_radius);
    }

    /**
     * At most one call is allowed: target is cleared first, so a repeat call throws
     * IllegalStateException before it touches anything.
     */
    @Override
    public void unbind() {
        ReaderSettingsTextViewFragment readerSettingsTextViewFragment = this.target;
        if (readerSettingsTextViewFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clears every view reference the constructor set on the fragment, so the fragment holds
        // no views once its layout is gone.
        readerSettingsTextViewFragment.spinnerFontFamily = null;
        readerSettingsTextViewFragment.lineSeparator = null;
        readerSettingsTextViewFragment.txtFontType = null;
        readerSettingsTextViewFragment.txtFontSize = null;
        readerSettingsTextViewFragment.txtMargins = null;
        readerSettingsTextViewFragment.txtLineSpacing = null;
        readerSettingsTextViewFragment.clMain = null;
        readerSettingsTextViewFragment.ivExpand = null;
        readerSettingsTextViewFragment.buttonFontDown = null;
        readerSettingsTextViewFragment.buttonFontUp = null;
        readerSettingsTextViewFragment.seekBarFontSize = null;
        readerSettingsTextViewFragment.buttonInterlineDown = null;
        readerSettingsTextViewFragment.buttonInterlineUp = null;
        readerSettingsTextViewFragment.seekBarLineSpacing = null;
        readerSettingsTextViewFragment.buttonMarginDown = null;
        readerSettingsTextViewFragment.buttonMarginUp = null;
        readerSettingsTextViewFragment.seekBarMargins = null;
        readerSettingsTextViewFragment.alignLeft = null;
        readerSettingsTextViewFragment.alignJustify = null;
        readerSettingsTextViewFragment.alignDefault = null;
        readerSettingsTextViewFragment.txtAlign = null;
        // Listeners are removed through the binding's own view references, which is why those were
        // kept: the fragment's fields are already null at this point. After this the fragment's
        // handlers can no longer be reached from these views.
        this.viewSpinnerFontFamily.setOnClickListener(null);
        this.viewSpinnerFontFamily = null;
        this.viewFontDown.setOnClickListener(null);
        this.viewFontDown = null;
        this.viewFontUp.setOnClickListener(null);
        this.viewFontUp = null;
        this.viewInterlineDown.setOnClickListener(null);
        this.viewInterlineDown = null;
        this.viewInterlineUp.setOnClickListener(null);
        this.viewInterlineUp = null;
        this.viewMarginDown.setOnClickListener(null);
        this.viewMarginDown = null;
        this.viewMarginUp.setOnClickListener(null);
        this.viewMarginUp = null;
        this.viewAlignLeft.setOnClickListener(null);
        this.viewAlignLeft = null;
        this.viewAlignJustify.setOnClickListener(null);
        this.viewAlignJustify = null;
        this.viewAlignDefault.setOnClickListener(null);
        this.viewAlignDefault = null;
    }
}
