package velvitro.reader.logIn.model.models;

/**
 * What a login option asks for: one or more kinds of user name (several make login types to
 * choose from) and the password's hint, empty when it takes no password.
 */
public class LoginOptions {

    private final String[] userNameHints;
    private final String passwordHint;

    public LoginOptions(String[] userNameHints, String passwordHint) {
        this.userNameHints = userNameHints;
        this.passwordHint = passwordHint;
    }

    public String[] getUserNameHints() {
        return userNameHints;
    }

    public String getPasswordHint() {
        return passwordHint;
    }

    public boolean hasLoginTypes() {
        return userNameHints.length > 1;
    }
}
