/*
 * start splits the chapter into sentence ranges, then either creates the engine, whose onInit
 * speaks, or, once ready, posts speak. Each sentence is spoken with its list index as utterance
 * id; a matching onDone advances the index and speaks the next one, so playback chains itself
 * until the list ends. The controls move the index or clear the speaking flag, then call speak or
 * stop the engine.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tts.TtsInstallCallback;
import tts.TtsView;
import view.ReaderActivity;

/**
 * Reads the chapter shown aloud through Android's TextToSpeech, a sentence at a time, highlighting
 * the sentence spoken. When the language is not installed, the player offers to install it.
 */
public class TtsPresenter implements TextToSpeech.OnInitListener {

    private final TtsView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each entry is a [start, end) pair of character offsets into text for one sentence that is
     * not all whitespace.
     */
    private final List<int[]> sentences = new ArrayList<>();
    private TextToSpeech textToSpeech;
    private String text = "";
    /**
     * Index of the sentence being spoken or next to be spoken; it equals sentences.size() once the
     * end is reached.
     */
    private int sentence;
    /**
     * Set only when onInit succeeds; until then start, togglePlay and the skips never call speak.
     */
    private boolean ready;
    private boolean speaking;
    private float speechRate = 1f;

    public TtsPresenter(TtsView view) {
        this.view = view;
    }

    /** Starts reading the chapter shown from its first sentence. */
    public void start() {
        // view.getContext() must be a ReaderActivity, or this cast throws.
        text = ((ReaderActivity) view.getContext()).getChapterText();
        sentences.clear();
        BreakIterator iterator = BreakIterator.getSentenceInstance();
        iterator.setText(text);
        // Sentence boundaries keep trailing spaces, so "One. Two." gives [0,5) and [5,9); a
        // segment of only whitespace is skipped.
        for (int start = iterator.first(), end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            if (!text.substring(start, end).trim().isEmpty()) sentences.add(new int[]{start, end});
        }
        sentence = 0;
        view.showText(text);
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(view.getContext(), this);
        } else if (ready) {
            // after the text posted above is shown, so that it does not clear the first highlight
            mainHandler.post(this::speak);
        }
    }

    @Override
    public void onInit(int status) {
        Locale locale = Locale.getDefault();
        view.setTtsLocale(locale);
        // A failed status short-circuits the language check; isLanguageAvailable returns values
        // below LANG_AVAILABLE for missing data or an unsupported language.
        if (status != TextToSpeech.SUCCESS || textToSpeech.isLanguageAvailable(locale) < TextToSpeech.LANG_AVAILABLE) {
            view.showInstallDialog(new TtsInstallCallback() {
                @Override
                public void onInstall() {
                    view.openTtsInstaller();
                }

                @Override
                public void onCancel() {
                    view.stopPlayback();
                }
            });
            // ready stays false, so the controls cannot start speech.
            return;
        }
        textToSpeech.setLanguage(locale);
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Progress callbacks are posted to mainHandler, so sentence and speaking are
                // changed on the main thread.
                mainHandler.post(() -> onSentenceDone(utteranceId));
            }

            @Override
            public void onError(String utteranceId) {
                mainHandler.post(TtsPresenter.this::stop);
            }
        });
        ready = true;
        view.onTtsReady();
        speak();
    }

    private void onSentenceDone(String utteranceId) {
        // An id other than the current index is ignored, for example a late onDone for "3" after a
        // skip to 4; while paused, nothing advances.
        if (speaking && utteranceId.equals(String.valueOf(sentence))) {
            sentence++;
            speak();
        }
    }

    private void speak() {
        if (sentence >= sentences.size()) {
            speaking = false;
            view.onPlaybackFinished();
            return;
        }
        int[] range = sentences.get(sentence);
        speaking = true;
        // The rate is set before every utterance, so a new rate reaches the next sentence spoken.
        textToSpeech.setSpeechRate(speechRate);
        // QUEUE_FLUSH drops anything the engine still held, so only the current sentence plays.
        textToSpeech.speak(text.substring(range[0], range[1]), TextToSpeech.QUEUE_FLUSH, null, String.valueOf(sentence));
        view.highlightRange(text, range[0], range[1]);
        view.onPlaybackStarted(0);
    }

    public void togglePlay() {
        if (speaking) {
            textToSpeech.stop();
            speaking = false;
            // Resuming speaks this sentence again from its start.
            view.onSpeechPaused(sentences.get(sentence)[0]);
        } else if (ready) {
            speak();
        }
    }

    public void skipNext() {
        // Clamped to the last sentence: with 5 sentences, index 4 stays 4, and with none it stays
        // 0. A skip made while paused starts speech again.
        sentence = Math.min(sentence + 1, Math.max(sentences.size() - 1, 0));
        if (ready) speak();
    }

    public void skipPrevious() {
        sentence = Math.max(sentence - 1, 0);
        if (ready) speak();
    }

    /** Takes effect from the sentence being spoken, which starts again at the new rate. */
    public void setSpeechRate(double speechRate) {
        this.speechRate = (float) speechRate;
        if (speaking) speak();
    }

    public void stop() {
        if (textToSpeech != null) textToSpeech.stop();
        speaking = false;
        // Past the end, or with no sentences, the range is reported as 0 to 0; the index is kept,
        // so togglePlay resumes from it.
        int[] range = sentence < sentences.size() ? sentences.get(sentence) : new int[]{0, 0};
        view.onSpeechStopped(range[0], range[1]);
    }
}
