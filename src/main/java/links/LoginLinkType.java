package links;

/** The login screen's information links. */
public enum LoginLinkType {
    ABOUT,
    ACCESSIBILITY,
    FORGOT_PASSWORD,
    REGISTER
}
