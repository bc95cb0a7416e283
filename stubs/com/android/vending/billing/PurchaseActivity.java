/* Stand-in for Google Play's purchase screen (a billing service, not rebuilt): answers at once,
 * unpaid (the buyer cancelled) unless a test has set the store to pay. */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PurchaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        if (PlayStore.pays) {
            String token = UUID.randomUUID().toString();
            try {
                JSONObject purchase = new JSONObject().put("orderId", "GPA." + token.substring(0, 8))
                        .put("packageName", getPackageName())
                        .put("productId", getIntent().getStringExtra(PlayStore.EXTRA_SKU))
                        .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                        .put("developerPayload", getIntent().getStringExtra(PlayStore.EXTRA_PAYLOAD))
                        .put("purchaseToken", token);
                synchronized (PlayStore.owned) {
                    PlayStore.owned.add(token);
                }
                // Only the response code and the purchase data are put here; Google Play's in-app
                // billing also returns INAPP_DATA_SIGNATURE, a signature of that data.
                answer.putExtra(PlayStore.RESPONSE_CODE, PlayStore.RESULT_OK)
                        .putExtra(PlayStore.INAPP_PURCHASE_DATA, purchase.toString());
                setResult(RESULT_OK, answer);
            } catch (JSONException e) {
                setResult(RESULT_CANCELED, answer.putExtra(PlayStore.RESPONSE_CODE, PlayStore.RESULT_ERROR));
            }
        } else {
            setResult(RESULT_CANCELED, answer.putExtra(PlayStore.RESPONSE_CODE, PlayStore.RESULT_USER_CANCELED));
        }
        finish();
    }
}
