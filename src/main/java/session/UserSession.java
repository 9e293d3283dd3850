package session;

import com.velvitro.bibliotheek.R;

import velvitro.reader.base.view.App;

/**
 * The patron's session: the support chat's account key.
 */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /** The support chat account key, a setting of this build. */
    public char[] getZendeskAccountKey() {
        return App.getStringResource(R.string.chat_account_key).toCharArray();
    }
}
