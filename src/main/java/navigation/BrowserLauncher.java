package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import velvitro.reader.base.view.App;

/** Opens a web address in the device's browser. */
public class BrowserLauncher {

    private final String url;

    public BrowserLauncher(String url) {
        this.url = url;
    }

    /** Started from the screen in front when there is one, else as a new task of the app. */
    public void open() {
        Context context = App.getCurrentActivity() != null ? App.getCurrentActivity() : App.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (context == App.getAppContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
