package common;

import android.util.Log;

/** The reader's messages, written to the device log. */
public final class MessageLog {

    private MessageLog() {
    }

    public static void log(String message) {
        Log.i("Reader", message);
    }
}
