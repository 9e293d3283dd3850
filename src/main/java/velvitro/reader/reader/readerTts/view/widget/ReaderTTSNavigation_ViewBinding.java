/*
 * Wires ReaderTTSNavigation's eleven bound fields and its click handling to a source view. For
 * each of the four clickable ids, the constructor finds the view once, casts it into its field,
 * keeps the raw View for later, and installs a DebouncingOnClickListener that forwards to
 * target.onClick. The remaining ids are only looked up and type-checked. unbind() nulls the
 * target's fields, removes the four click listeners and drops the kept views, and a second call
 * throws IllegalStateException.
 */
package velvitro.reader.reader.readerTts.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitro.bibliotheek.R;

public class ReaderTTSNavigation_ViewBinding implements Unbinder {
  private ReaderTTSNavigation target;

  /**
   * The clickable views are held here so unbind() can detach their listeners even after the
   * target's fields are nulled.
   */
  private View textLanguageView;
  private View playPauseView;
  private View skipNextView;
  private View skipPrevView;

  public ReaderTTSNavigation_ViewBinding(ReaderTTSNavigation target, View source) {
    this.target = target;

    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.mRateSpeechSeekBar = Utils.findRequiredViewAsType(source, R.id.progress_rate_speech, "field 'mRateSpeechSeekBar'", AppCompatSeekBar.class);
    target.mTextSpeechRateCaption = Utils.findRequiredViewAsType(source, R.id.text_progress_rate_speech_caption, "field 'mTextSpeechRateCaption'", TextView.class);
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.text_progress_rate_speech, "field 'mTextProgress'", TextView.class);
    // One lookup serves both the field and the click binding, so the error text names both if the
    // view is missing.
    View view = Utils.findRequiredView(source, R.id.text_language, "field 'mTextLocale' and method 'onClick'");
    target.mTextLocale = Utils.castView(view, R.id.text_language, "field 'mTextLocale'", TextView.class);
    textLanguageView = view;
    // ButterKnife's debouncing listener ignores a further click until its posted re-enable has run
    // on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_play, "field 'playPause' and method 'onClick'");
    target.playPause = Utils.castView(view, R.id.toggle_play, "field 'playPause'", AppCompatImageButton.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_next, "field 'ibSkipNext' and method 'onClick'");
    target.ibSkipNext = Utils.castView(view, R.id.skip_next, "field 'ibSkipNext'", AppCompatImageButton.class);
    skipNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_prev, "field 'ibSkipPrev' and method 'onClick'");
    target.ibSkipPrev = Utils.castView(view, R.id.skip_prev, "field 'ibSkipPrev'", AppCompatImageButton.class);
    skipPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views take no clicks, so only their fields are filled.
    target.ivIconSpeedStart = Utils.findRequiredViewAsType(source, R.id.text_speech_rate_icon_start, "field 'ivIconSpeedStart'", AppCompatImageView.class);
    target.ivIconSpeedEnd = Utils.findRequiredViewAsType(source, R.id.text_speech_rate_icon_end, "field 'ivIconSpeedEnd'", AppCompatImageView.class);
    target.handlerIndicator = Utils.findRequiredView(source, R.id.handler_indicator, "field 'handlerIndicator'");
  }

  @Override
  public void unbind() {
    ReaderTTSNavigation target = this.target;
    // Clearing target first makes any later unbind() fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMain = null;
    target.mRateSpeechSeekBar = null;
    target.mTextSpeechRateCaption = null;
    target.mTextProgress = null;
    target.mTextLocale = null;
    target.playPause = null;
    target.ibSkipNext = null;
    target.ibSkipPrev = null;
    target.ivIconSpeedStart = null;
    target.ivIconSpeedEnd = null;
    target.handlerIndicator = null;

    // Each anonymous listener holds the target, so removing the listeners stops these views from
    // keeping it reachable.
    textLanguageView.setOnClickListener(null);
    textLanguageView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    skipNextView.setOnClickListener(null);
    skipNextView = null;
    skipPrevView.setOnClickListener(null);
    skipPrevView = null;
  }
}
