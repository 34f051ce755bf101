package models;

/**
 * An app in the apps tab; title is its name as a string resource.
 */
public class AppItem {
    /**
     * A string resource id, not the text itself.
     */
    public final int title;

    public AppItem(int title) {
        this.title = title;
    }
}
