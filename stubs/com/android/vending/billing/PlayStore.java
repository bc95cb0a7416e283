/* Stand-in for Google Play's in-app billing service (a billing service, not rebuilt): a
 * connection, the purchase screen's intent and consumption of what was bought, all in memory.
 * Its purchase screen answers unpaid unless a test has called setPaysForTest(true). */
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class PlayStore {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ERROR = 6;
    public static final int RESULT_ITEM_NOT_OWNED = 8;
    static final String EXTRA_SKU = "sku";
    static final String EXTRA_PAYLOAD = "developerPayload";

    /** Tokens of purchases bought and not yet consumed. */
    static final Set<String> owned = new HashSet<String>();
    static boolean pays = false;

    private final Context context;
    private boolean connected = true;

    private PlayStore(Context context) {
        this.context = context;
    }

    public static PlayStore connect(Context context) {
        return new PlayStore(context);
    }

    /** For tests only: makes the purchase screen pay instead of answering unpaid. */
    public static void setPaysForTest(boolean pay) {
        pays = pay;
    }

    public Intent getBuyIntent(String sku, String developerPayload) {
        if (!connected) {
            throw new IllegalStateException("billing service disconnected");
        }
        return new Intent(context, PurchaseActivity.class).putExtra(EXTRA_SKU, sku)
                .putExtra(EXTRA_PAYLOAD, developerPayload);
    }

    public int consume(String purchaseToken) {
        synchronized (owned) {
            return connected && owned.remove(purchaseToken) ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
        }
    }

    public void disconnect() {
        connected = false;
    }
}
