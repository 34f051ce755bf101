package models;

/**
 * A store app: packageName is matched against the TV's installed packages, asin opens its store
 * page.
 */
public class StoreAppItem extends AppItem {
    /**
     * Must equal the installed package name for the app to count as installed on the TV.
     */
    public final String packageName;
    public final String asin;

    public StoreAppItem(int title, String packageName, String asin) {
        super(title);
        this.packageName = packageName;
        this.asin = asin;
    }
}
