package options;

/** Whether the reader shows the page alone or with its menus over it. */
public enum ViewMode {
    VIEW_MODE_READING, VIEW_MODE_MENU
}
