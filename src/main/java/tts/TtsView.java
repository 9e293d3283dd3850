/*
 * Declares the calls a read-aloud presenter makes on its view. These cover engine readiness and
 * installing speech data, playback start, pause, stop and finish, the text to show and the range
 * to highlight, and progress events. The view also supplies its Context and whether it is shown.
 */
package tts;

import android.content.Context;

import java.util.Locale;

import app.reader.model.ReadingProgress;

/** The read-aloud player, as its presenter drives it. */
public interface TtsView {
    Context getContext();

    void onTtsReady();

    void openTtsInstaller();

    void pausePlayback();

    void showInstallDialog(TtsInstallCallback installCallback);

    void highlightRange(String fullText, int from, int to);

    void stopPlayback();

    void showText(String text);

    void onPlaybackFinished();

    void setTtsLocale(Locale locale);

    void onSpeechStopped(int startSpeechPosition, int endSpeechPosition);

    void onSpeechPaused(int startSpeechPosition);

    void onPlaybackStarted(int measuredHeight);

    void onSpeechEvent(ReadingProgress readingProgress);

    boolean isShown();
}
