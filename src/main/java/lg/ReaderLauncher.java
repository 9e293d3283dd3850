package lg;

import android.content.Context;
import android.content.Intent;

import view.ReaderActivity;

/** Opens content read from its URL in the app's reader; a scroll mode other than 0 scrolls instead of paging. */
public class ReaderLauncher {
    private final Context context;
    private final String url;
    private final int scrollMode;

    public ReaderLauncher(Context context, String url, int scrollMode) {
        this.context = context;
        this.url = url;
        this.scrollMode = scrollMode;
    }

    public void launch() {
        Intent intent = new Intent(context, ReaderActivity.class)
                .putExtra(ReaderActivity.EXTRA_PATH, url)
                .putExtra(ReaderActivity.EXTRA_SCROLL_MODE, scrollMode != 0);
        context.startActivity(intent);
    }
}
