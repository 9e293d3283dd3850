package info;

import android.app.Activity;

import com.velvitro.bibliotheek.R;

import links.LoginLinkType;
import navigation.BrowserLauncher;

/** Opens the page of an information link: about the service, or its accessibility statement. */
public class InfoScreenLauncher {

    private final Activity activity;
    private final LoginLinkType linkType;

    public InfoScreenLauncher(Activity activity, LoginLinkType linkType) {
        this.activity = activity;
        this.linkType = linkType;
    }

    public void launch() {
        int url = linkType == LoginLinkType.ACCESSIBILITY ? R.string.accessibilityURL : R.string.aboutURL;
        new BrowserLauncher(activity.getString(url)).open();
    }
}
