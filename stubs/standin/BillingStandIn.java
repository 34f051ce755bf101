package standin;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app store's billing service (Play Billing, not served; a billing service is
 * not rebuilt). It answers every purchase check unpaid, and a purchase offered through it can't
 * be made: the store is unavailable. Only a test's own call to setPaid marks a product paid.
 */
public final class BillingStandIn {

    /** Told, on the main thread, how a purchase flow ended. */
    public interface PurchaseListener {
        void onPurchaseResult(boolean purchased);
    }

    private static final Set<String> paid = ConcurrentHashMap.newKeySet();

    private BillingStandIn() {
    }

    public static boolean isPurchased(String productId) {
        return paid.contains(productId);
    }

    /** Opens the store's purchase flow; here the store is unavailable, so nothing is bought. */
    public static void launchPurchaseFlow(Activity activity, String productId, PurchaseListener listener) {
        // Reports the stored paid state at once; unlike Play Billing, no purchase screen opens.
        activity.runOnUiThread(() -> listener.onPurchaseResult(isPurchased(productId)));
    }

    /** For tests only: marks a product paid or unpaid. */
    public static void setPaid(String productId, boolean isPaid) {
        if (isPaid) {
            paid.add(productId);
        } else {
            paid.remove(productId);
        }
    }
}
