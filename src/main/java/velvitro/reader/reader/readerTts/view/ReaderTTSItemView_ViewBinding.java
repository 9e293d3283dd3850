/*
 * Fills ReaderTTSItemView's six bound fields from a source view by id and clears them again. The
 * constructor looks up each required id and checks its type, and ButterKnife raises an error
 * naming the quoted field when a view is missing or has the wrong type. unbind() nulls the fields
 * and may run only once per binding.
 */
package velvitro.reader.reader.readerTts.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitro.bibliotheek.R;

import velvitro.reader.reader.readerTts.view.widget.ReaderTTSNavigation;

public class ReaderTTSItemView_ViewBinding implements Unbinder {
  private ReaderTTSItemView target;

  public ReaderTTSItemView_ViewBinding(ReaderTTSItemView target, View source) {
    // The target is kept so unbind() can clear the same fields it filled.
    this.target = target;

    target.mMotionToggle = Utils.findRequiredViewAsType(source, R.id.container_tts_reader, "field 'mMotionToggle'", MotionLayout.class);
    target.mTextTTS = Utils.findRequiredViewAsType(source, R.id.tts_text, "field 'mTextTTS'", AppCompatTextView.class);
    target.ttsReaderNavigation = Utils.findRequiredViewAsType(source, R.id.tts_reader_navigation, "field 'ttsReaderNavigation'", ReaderTTSNavigation.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
    target.cardTTS = Utils.findRequiredViewAsType(source, R.id.card_tts, "field 'cardTTS'", CardView.class);
  }

  @Override
  public void unbind() {
    ReaderTTSItemView target = this.target;
    // A second unbind() throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMotionToggle = null;
    target.mTextTTS = null;
    target.ttsReaderNavigation = null;
    target.mLoadingView = null;
    target.mainLayout = null;
    target.cardTTS = null;
  }
}
