package share;

import android.app.Activity;
import android.content.Intent;

/** Offers a text to the apps that can share it, through the system's chooser. */
public class ShareLauncher {

    private Activity activity;
    private String text;

    public void prepare(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void launch() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
