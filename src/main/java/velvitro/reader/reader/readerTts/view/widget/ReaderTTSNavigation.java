/*
 * Builds the bottom control panel for speech playback: play/pause and skip buttons, a speed seek
 * bar with its label, and a language label, all coloured from a NavigationContentModel. Clicks and
 * the chosen rate go to a single NavigationListener set by setNavigationEvents, and nothing is
 * sent while it is null. The seek bar progress is read as a percentage of the 0.5x to 2.0x range;
 * the label follows the drag, and the rate is reported only when the drag ends. Icon, language and
 * rate-label updates are posted to the views' message queues rather than applied directly.
 */
package velvitro.reader.reader.readerTts.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitro.bibliotheek.R;

import utils.ColorUtils;

import java.text.DecimalFormat;
import java.util.Locale;

import theme.NavigationContentModel;

public class ReaderTTSNavigation extends ConstraintLayout {
    @BindView(R.id.toggle_play)
    AppCompatImageButton playPause;

    @BindView(R.id.skip_next)
    AppCompatImageButton ibSkipNext;

    @BindView(R.id.skip_prev)
    AppCompatImageButton ibSkipPrev;

    @BindView(R.id.text_speech_rate_icon_start)
    AppCompatImageView ivIconSpeedStart;
    @BindView(R.id.text_speech_rate_icon_end)
    AppCompatImageView ivIconSpeedEnd;

    @BindView(R.id.text_language)
    TextView mTextLocale;

    @BindView(R.id.text_progress_rate_speech_caption)
    TextView mTextSpeechRateCaption;

    @BindView(R.id.text_progress_rate_speech)
    TextView mTextProgress;

    @BindView(R.id.progress_rate_speech)
    AppCompatSeekBar mRateSpeechSeekBar;

    @BindView(R.id.handler_indicator)
    View handlerIndicator;

    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    private View rootView;

    private NavigationListener listener;
    private NavigationContentModel readerStyle;
    /**
     * Holds the last rate picked on the seek bar; it starts at 1.0 and is what onStopTrackingTouch
     * reports.
     */
    private double speechRate = 1.0;


    public ReaderTTSNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void applyColors() {
        // A background tint list needs API 21 or higher; older devices get only the colour filters
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            playPause.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(readerStyle.getAccentColor())));
        }

        ibSkipNext.setColorFilter(Color.parseColor(readerStyle.getAccentColor()), PorterDuff.Mode.SRC_IN);
        ibSkipPrev.setColorFilter(Color.parseColor(readerStyle.getAccentColor()), PorterDuff.Mode.SRC_IN);
        playPause.setColorFilter(Color.parseColor(readerStyle.getAccentColor()), PorterDuff.Mode.SRC_IN);
        ivIconSpeedStart.setColorFilter(Color.parseColor(readerStyle.getAccentColor()), PorterDuff.Mode.SRC_IN);
        ivIconSpeedEnd.setColorFilter(Color.parseColor(readerStyle.getAccentColor()), PorterDuff.Mode.SRC_IN);
        handlerIndicator.setBackground(readerStyle.getHandlerDrawable());
    }

    private void applySeekBarColors() {
        mRateSpeechSeekBar.getThumb().setColorFilter(Color.parseColor(readerStyle.getSeekBarColor()), PorterDuff.Mode.SRC_IN);
        mRateSpeechSeekBar.getProgressDrawable().setColorFilter(Color.parseColor(readerStyle.getSeekBarColor()), PorterDuff.Mode.SRC_IN);

        // The seek bar may have no background drawable, and only an existing one is tinted.
        if (mRateSpeechSeekBar.getBackground() != null) {
            mRateSpeechSeekBar.getBackground().setColorFilter(Color.parseColor(readerStyle.getSeekBarBackgroundColor()), PorterDuff.Mode.SRC_IN);
        }
    }

    private void applyTextColors() {
        mTextLocale.setTextColor(Color.parseColor(readerStyle.getLabelColor()));
        mTextProgress.setTextColor(Color.parseColor(readerStyle.getLabelColor()));
        mTextSpeechRateCaption.setTextColor(Color.parseColor(readerStyle.getLabelColor()));
    }

    private void init(Context context){
        // With attachToRoot true, inflate returns this view, so rootView is this view and binding
        // searches its inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_tts_reader_navigation, this, true);
        ButterKnife.bind(this, rootView);
        // resetRate runs before the seek bar listener is attached, so its setProgress(33) does not
        // reach onProgressChanged, speechRate stays 1.0 and the label shows "1x".
        resetRate();
        mRateSpeechSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                double minSpeed = 0.5;
                double maxSpeed = 2.0;
                double speedRange = maxSpeed - minSpeed;

                // fromUser is not checked, so programmatic changes update speechRate too.
                // Examples: progress 0 gives 0.5, 50 gives 0.5 + 1.5 × 0.5 = 1.25, and 100 gives
                // 2.0.
                speechRate = minSpeed + (speedRange * ((double)progress / 100));
                postRateText(speechRate);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not used
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The rate goes out only when the drag ends; with no listener the new rate is kept
                // but not sent.
                if (listener != null) {
                    listener.setSpeechRate(speechRate);
                }
            }
        });

        // Posted, so the play icon is set on the main thread after the current work finishes.
        playPause.post(this::setInitialPlayIcon);

        updateLayoutWidth();
    }

    private void updateLocale(Locale locale) {
        if (locale != null) {
            mTextLocale.setText(ColorUtils.capitalize(locale.getDisplayLanguage()));
        } else {
            // A null locale shows the placeholder "-- --" instead of a language name.
            mTextLocale.setText("-- --");
        }
    }

    private void updateLayoutWidth() {
        Configuration configuration = getResources().getConfiguration();
        int orientation = configuration.orientation;
        ViewGroup.LayoutParams layoutParams = clMain.getLayoutParams();
        // Uses the same rule as the TTS card: 420 dp wide in landscape or on a tablet, otherwise
        // full width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || ColorUtils.isTablet()) {
            layoutParams.width = ColorUtils.dp(420);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        clMain.setLayoutParams(layoutParams);
    }


    private void resetRate() {
        mRateSpeechSeekBar.setProgress(33);
        postRateText(1.0);
    }

    @OnClick({R.id.text_language, R.id.toggle_play, R.id.skip_next, R.id.skip_prev})
    public void onClick(View view) {
        // Without a listener every click is dropped.
        if (listener == null) {
            return;
        }

        int viewId = view.getId();

        // A click on text_language reaches this method but matches none of these branches.
        if (viewId == R.id.skip_prev) {
            listener.skipPrevious();
        } else if (viewId == R.id.toggle_play) {
            listener.togglePlay();
        } else if (viewId == R.id.skip_next) {
            listener.skipNext();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        updateLayoutWidth();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * readerStyle must be non-null and its colour strings readable by Color.parseColor, since each
     * apply step dereferences and parses them.
     */
    public void setReaderStyle(NavigationContentModel readerStyle) {
        this.readerStyle = readerStyle;
        applyColors();
        applyTextColors();
        applyBackground();
        applySeekBarColors();
    }

    private void applyBackground() {
        clMain.setBackground(readerStyle.getBackgroundDrawable());
    }


    private void setInitialPlayIcon() {
        playPause.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.i_play_48));
    }

    private void setPauseIcon() {
        playPause.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.i_pause_48));
    }

    private void setPlayIcon() {
        playPause.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.i_play_48));
    }

    /**
     * Shows at most one decimal, drops a trailing zero and rounds half-even: 1.0 becomes "1x",
     * 1.25 becomes "1.2x", 2.0 becomes "2x".
     */
    final DecimalFormat rateFormat = new DecimalFormat("#.#x");
    private void updateRateText(double rate) {
        mTextProgress.setText(rateFormat.format(rate));
    }

    private void postRateText(double rate) {
        mTextProgress.post(() -> updateRateText(rate));
    }

    public void showPauseButton() {
        playPause.post(this::setPauseIcon);
    }

    public void showPlayButton() {
        playPause.post(this::setPlayIcon);
    }

    public interface NavigationListener {
        void togglePlay();
        void skipPrevious();
        void skipNext();
        void setSpeechRate(double speechRate);
    }


    public void setNavigationEvents(NavigationListener navigation) {
        listener = navigation;
    }

    public void setTTSLocale(Locale locale) {
        // The locale is captured in the lambda and applied later on the label's queue.
        mTextLocale.post(() -> updateLocale(locale));
    }
}
