package pq;

import android.os.SystemClock;
import android.view.View;

/** Tells a single tap from a double tap: a second tap within 300 ms is a double tap. */
public abstract class CoverClickListener implements View.OnClickListener {
    private static final long DOUBLE_TAP_MS = 300;
    private long lastClick;

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < DOUBLE_TAP_MS) {
            lastClick = 0;
            onDoubleClick(view);
        } else {
            lastClick = now;
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);

    public abstract void onDoubleClick(View view);
}
