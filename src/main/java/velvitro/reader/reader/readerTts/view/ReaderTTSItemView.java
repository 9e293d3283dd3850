/*
 * Runs a text-to-speech player panel that slides over the reader by driving a MotionLayout between
 * a closed starting scene and an open ending scene. init() inflates and binds the layout, creates
 * a TtsPresenter with this view as its TtsView, and ends by closing the panel. show() starts the
 * presenter and runs the transition to the end; hide() stops it, runs back to the start and sets
 * the toggle GONE 500 ms later. Presenter callbacks update the spoken text, the highlighted range
 * and the play/pause icon, and navigation clicks return through NavigationListener and reach the
 * presenter only while ttsActive is true. Pause, stop and end of playback are passed to the
 * container player, which is used without a null check and so must be set through
 * setContainerTTSPlayerView first.
 */
package velvitro.reader.reader.readerTts.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitro.bibliotheek.R;

import utils.ColorUtils;

import java.util.Locale;

import analytics.Analytics;

import velvitro.reader.main.BaseActivity;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.readerTts.view.widget.ReaderTTSNavigation;

import app.reader.model.ReadingProgress;

import theme.NavigationContentModel;

import presenter.TtsPresenter;

import tts.TtsInstallCallback;
import tts.TtsView;

public class ReaderTTSItemView extends ConstraintLayout implements TtsView, ReaderTTSNavigation.NavigationListener, MotionLayout.TransitionListener {

    @BindView(R.id.container_tts_reader)
    MotionLayout mMotionToggle;

    @BindView(R.id.tts_text)
    AppCompatTextView mTextTTS;

    @BindView(R.id.tts_reader_navigation)
    ReaderTTSNavigation ttsReaderNavigation;

    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;

    @BindView(R.id.card_tts)
    CardView cardTTS;

    private TtsPresenter presenter;
    private NavigationContentModel readerStyle;
    private String languageName;
    private ContainerReaderView.ContainerTtsPlayer containerPlayer;
    /** The delayed end of hide(), which a show() within its 500 ms cancels. */
    private final Runnable hideToggle = this::hideToggleView;
    /**
     * Cleared by pausePlayback, stopPlayback and onPlaybackFinished, and set again by onTtsReady,
     * showText and highlightRange; while it is false, togglePlay, skipPrevious and skipNext do
     * nothing.
     */
    private boolean ttsActive = true;

    public ReaderTTSItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Needs a non-null readerStyle whose colour strings Color.parseColor can read; otherwise it
     * throws. It is called only from showWithStyle, right after the style is stored.
     */
    private void applyColors() {
        mTextTTS.setBackgroundColor(Color.parseColor(readerStyle.getBackgroundColor()));
        mTextTTS.setTextColor(Color.parseColor(readerStyle.getTextColor()));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context){
        // The layout must be inflated before ButterKnife.bind, because binding looks the ids up
        // among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.fragment_tts_reader, this, true);
        ButterKnife.bind(this);

        mMotionToggle.loadLayoutDescription(R.xml.scene_tts_reader);
        // The presenter has to exist before hide() runs below, since hide() calls
        // presenter.stop().
        presenter = new TtsPresenter(this);
        ttsReaderNavigation.setNavigationEvents(this);
        mMotionToggle.setTransitionListener(this);
        mMotionToggle.setOnTouchListener(this::onMotionTouch);
        mTextTTS.setMovementMethod(new ScrollingMovementMethod());

        updateLayoutWidth();
        // Starts the view closed: the toggle goes GONE after 500 ms, and the action bar is hidden
        // if the context is a BaseActivity.
        hide();

    }

    // A touch above the navigation panel closes the player
    private boolean onMotionTouch(View view, MotionEvent motionEvent) {
        // Example: with a 1000 px toggle and a 300 px navigation panel the limit is 700, so a
        // touch at y = 650 closes the player and one at y = 800 does not.
        float verticalLimitPosition = mMotionToggle.getHeight() - ttsReaderNavigation.getHeight();
        if(verticalLimitPosition > motionEvent.getY()) {
            hide();
            return true;
        }
        // When the panel is open, returning true consumes the touch so MotionLayout does not
        // handle it; when it is not open, false lets MotionLayout process the gesture.
        return mMotionToggle.getCurrentState() == R.id.ending_set;
    }

    private void updateLayoutWidth() {
        Configuration configuration = getResources().getConfiguration();
        int orientation = configuration.orientation;
        ViewGroup.LayoutParams layoutParams = cardTTS.getLayoutParams();
        // In landscape or on a tablet the card is capped at 420 dp; in portrait on a phone it
        // fills the width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || ColorUtils.isTablet()) {
            layoutParams.width = ColorUtils.dp(420);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        cardTTS.setLayoutParams(layoutParams);
    }

    @Override
    public void togglePlay() {
        if (ttsActive) {
            presenter.togglePlay();
        }
    }

    public void closeReader() {
        // Re-enters immersive mode only while the panel is open and the current activity is a
        // BaseActivity; otherwise the call does nothing.
        if (mMotionToggle.getCurrentState() == R.id.ending_set && App.getCurrentActivity() instanceof BaseActivity) {
            ((BaseActivity) App.getCurrentActivity()).enterImmersiveMode();
        }
    }

    @Override
    public void onTtsReady() {
        // post queues the change on the view's message queue, so the loading view is hidden on the
        // main thread.
        mLoadingView.post(this::hideLoadingView);
        ttsActive = true;
    }

    public void showWithStyle(NavigationContentModel readerStyle) {
        this.readerStyle = readerStyle;
        applyColors();
        // show() also pushes the stored style to the navigation widget through setReaderTheme.
        show();
    }

    @Override
    public void openTtsInstaller() {
        try {
            Intent installTTSIntent = new Intent();
            installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            getContext().startActivity(installTTSIntent);
        } catch (ActivityNotFoundException ex) {
            // When no activity handles ACTION_INSTALL_TTS_DATA, the exception is only logged and
            // no installer opens.
            Log.e("Oops!",  "The function is not available in your device.");
        }
    }

    @Override
    public void pausePlayback() {
        ttsActive = false;
        containerPlayer.pause();
    }

    @Override
    public void showInstallDialog(TtsInstallCallback installCallback) {
        // The message uses languageName, which stays null until setTtsLocale receives a non-null
        // locale.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.ALERT_TITLE_ATTENTION))
                .setMessage(getContext().getString(R.string.TTS_LANGUAGE_ALERT, languageName))
                .setPositiveButton(getContext().getString(R.string.REUSABLE_KEY_INSTALL), (dialog, which) -> confirmInstall(installCallback, dialog, which))
                .setNegativeButton(android.R.string.no, (dialog, which) -> cancelInstall(installCallback, dialog, which));

        alertDialog.show();
    }

    @Override
    public void highlightRange(String fullText, int from, int to) {
        ttsActive = true;
        // from and to index into fullText, and setSpan throws if they are out of range or from >
        // to; for "Hello world" with 6 and 11, "world" takes both highlight colours.
        SpannableString spannable = new SpannableString(fullText);
        spannable.setSpan(new BackgroundColorSpan(Color.parseColor(readerStyle.getHighlightBackgroundColor())), from, to, 0);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(readerStyle.getHighlightTextColor())), from, to, 0);
        mTextTTS.setText(spannable);
    }

    @Override
    public void skipPrevious() {
        if (ttsActive) {
            presenter.skipPrevious();
        }
    }

    @Override
    public void stopPlayback() {
        ttsActive = false;
        containerPlayer.stop();
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentSceneId) {
        // Any completed scene other than starting_set is treated as the open state.
        if(currentSceneId == R.id.starting_set) {
            onSceneStarting();
        } else {
            onSceneEnding();
        }
    }

    /**
     * The toggle stays visible for 500 ms before going GONE; until then isShown() still returns
     * true, and a show() keeps it visible.
     */
    public void hide() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideActionBar();
        }

        mainLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        // Stopped here and again in onSceneStarting once the transition back to the start
        // completes.
        presenter.stop();
        // show() removes this same callback, so reopening within 500 ms leaves the toggle visible.
        mMotionToggle.postDelayed(hideToggle, 500L);
        mMotionToggle.transitionToStart();
    }

    @Override
    public void showText(String text) {
        ttsActive = true;
        // Posted, so the text is replaced on the main thread; BufferType.SPANNABLE lets
        // highlightRange later style it.
        mTextTTS.post(() -> setTextWithSpans(text));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The card width is recomputed for the new orientation before the superclass handles the
        // change.
        updateLayoutWidth();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reloads the scene description onto this ConstraintLayout on every measure pass, before
        // it measures.
        loadLayoutDescription(R.xml.scene_tts_reader);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPlaybackFinished() {
        // Shows the loading view and disables the navigation buttons before handing the end of
        // playback to the container player.
        showLoading();
        ttsActive = false;
        containerPlayer.onPlaybackFinished();
    }

    public void setReaderTheme(NavigationContentModel readerStyle) {
        this.readerStyle = readerStyle;
        // Recolours only the navigation widget; the text area is coloured by applyColors in
        // showWithStyle.
        ttsReaderNavigation.setReaderStyle(readerStyle);
    }

    public void show() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideActionBar();
        }

        Analytics.getInstance().logEvent("EVENT_READER_OPEN_TTS");
        presenter.start();
        // Cancels a pending GONE from a recent hide(), then makes the toggle VISIBLE before the
        // transition so the opening animation is seen.
        mMotionToggle.removeCallbacks(hideToggle);
        mMotionToggle.setVisibility(View.VISIBLE);
        mMotionToggle.transitionToEnd();

        // The theme is re-applied only if a style has been stored by showWithStyle or
        // setReaderTheme.
        if (readerStyle != null) {
            setReaderTheme(readerStyle);
        }
    }

    @Override
    public void skipNext() {
        if(ttsActive) {
            presenter.skipNext();
        }
    }

    @Override
    public void setTtsLocale(Locale locale) {
        // A null locale keeps the previous languageName for the install dialog, while the
        // navigation widget shows "-- --".
        if (null != locale) {
            languageName = locale.getDisplayLanguage();
        }
        ttsReaderNavigation.setTTSLocale(locale);
    }

    private void hideToggleView() {
        mMotionToggle.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * The positive button calls onInstall and the negative button calls onCancel; dialog and which
     * are not read.
     */
    private static void confirmInstall(TtsInstallCallback installCallback, DialogInterface dialog, int which) {
        installCallback.onInstall();
    }

    private static void cancelInstall(TtsInstallCallback installCallback, DialogInterface dialog, int which) {
        installCallback.onCancel();
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void setTextWithSpans(String text) {
        mTextTTS.setText(text, TextView.BufferType.SPANNABLE);
    }

    private void onSceneStarting() {
        presenter.stop();
    }

    private void onSceneEnding() {
        mainLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_shadow));
    }

    @Override
    public void onSpeechStopped(int startSpeechPosition, int endSpeechPosition) {
        // A stopped or paused utterance both switch the navigation button back to the play icon.
        ttsReaderNavigation.showPlayButton();
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
        // not used
    }

    @Override
    public void onSpeechPaused(int startSpeechPosition) {
        ttsReaderNavigation.showPlayButton();
    }

    @Override
    public void onPlaybackStarted(int measuredHeight) {
        ttsReaderNavigation.showPauseButton();
    }

    public void showLoading() {
        mLoadingView.post(this::showLoadingView);
    }

    @Override
    public void onSpeechEvent(ReadingProgress readingProgress) {
        showText(readingProgress.getText());
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
        // not used
    }

    public void setContainerTTSPlayerView(ContainerReaderView.ContainerTtsPlayer containerTTSPlayerView) {
        this.containerPlayer = containerTTSPlayerView;
    }

    public TtsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setSpeechRate(double speechRate) {
        presenter.setSpeechRate(speechRate);
    }

    @Override
    public boolean isShown() {
        // Checks only the toggle's own visibility, not whether this view or its parents are
        // visible.
        return mMotionToggle.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
        // not used
    }
}
