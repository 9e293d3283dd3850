package velvitro.reader.record.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import analytics.AnalyticsManager;

/** Told by the share chooser which app a record was shared to; logs it. */
public class SharedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName target = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        AnalyticsManager.getInstance().logEvent("EVENT_SHARE_TITLE_TARGET_"
                + (target != null ? target.getPackageName() : "unknown"));
    }
}
