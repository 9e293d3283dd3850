package tts;

/** The patron's answer to installing the speech language. */
public interface TtsInstallCallback {
    void onInstall();

    void onCancel();
}
