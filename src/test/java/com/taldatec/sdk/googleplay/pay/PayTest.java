/*
 * Runs the plugin's Google Play pay under Robolectric. startPay registers pay hooks on the
 * PluginInterface singleton, calls TALTEVELPay and catches the purchase intent that the game
 * activity starts. pay then runs PurchaseActivity on that intent and hands its result back. The
 * assertions compare game.events, which starts with initSuccess from launchAndInit, and the hook
 * list. The static PlayStore pay switch picks a cancelled or a paid answer, so storeAsShipped
 * resets it after each test.
 */
package com.taldatec.sdk.googleplay.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.PlayStore;
import com.android.vending.billing.PurchaseActivity;
import com.taldatec.myue.MyueActivity;
import com.taldatec.myue.Recorder;
import com.taltevel.helper.PluginInterface;
import com.taltevel.helper.modle.PayParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final Recorder game = new Recorder();
    private final List<String> hooks = new ArrayList<String>();
    /**
     * JUnit builds a new PayTest for each test, so every test gets its own Recorder and launched
     * activity; initializers run in textual order, so game exists before launchAndInit is called.
     */
    private final MyueActivity activity = game.launchAndInit();

    /** The game's pay call; returns the store's purchase request. */
    private Intent startPay() {
        PluginInterface plugin = PluginInterface.getInstance();
        plugin.addPayBefore(p -> hooks.add("before " + p.getProductId()));
        plugin.addPaySuccess(info -> hooks.add("success " + info.getProductId()));
        plugin.addPayFailed(msg -> hooks.add("failed " + msg));
        plugin.TALTEVELPay(activity, new PayParams("30", "order-7", "Gems", "gems_30", "30 gems", "1"), game);
        // Robolectric records the started activity instead of launching it; if the pay started
        // none, this is null and the field access throws.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The pay, with the store's purchase screen run and its answer handed back. */
    private void pay() {
        Intent purchase = startPay();
        ShadowActivity store = shadowOf(Robolectric.buildActivity(PurchaseActivity.class, purchase).setup().get());
        shadowOf(activity).receiveResult(purchase, store.getResultCode(), store.getResultIntent());
    }

    @After
    public void storeAsShipped() {
        // The switch is static and outlives the test, so without this reset a paying store would
        // leak into later tests.
        PlayStore.setPaysForTest(false);
    }

    @Test
    public void unpaidStoreCancels() {
        pay();
        // The unpaid store answers RESULT_CANCELED with RESULT_USER_CANCELED, which the pay
        // reports to the game as a cancel and to the failed hooks as "pay cancel".
        assertEquals(Arrays.asList("initSuccess", "payCancel"), game.events);
        assertEquals(Arrays.asList("before gems_30", "failed pay cancel"), hooks);
    }

    @Test
    public void paidPurchaseIsConsumedAndReported() {
        PlayStore.setPaysForTest(true);
        pay();
        assertEquals(Arrays.asList("initSuccess", "paid 30 gems_30 Gems"), game.events);
        assertEquals(Arrays.asList("before gems_30", "success gems_30"), hooks);
        assertTrue(Recorder.logs("AppsFlyer").stream().anyMatch(m -> m.startsWith("trackEvent af_purchase")
                && m.contains("af_revenue=30") && m.contains("af_content_id=gems_30")));
        // AppEventsLogger writes the summed value as a double, so the price 30 appears as 30.0.
        assertTrue(Recorder.logs("FacebookAppEvents").stream().anyMatch(m -> m.startsWith("fb_mobile_purchase 30.0")));
    }

    @Test
    public void storeErrorFailsWithItsCode() {
        // Skips the store screen: the activity result is OK, but the response code is 7 and there
        // is no purchase data, and the expected events show the failure keyed on that code.
        shadowOf(activity).receiveResult(startPay(), Activity.RESULT_OK,
                new Intent().putExtra(PlayStore.RESPONSE_CODE, 7));
        assertEquals(Arrays.asList("initSuccess", "payFailed 7"), game.events);
        assertEquals(Arrays.asList("before gems_30", "failed 7"), hooks);
    }

    @Test
    public void resultOfAnotherRequestLeavesThePayAlone() {
        PlayStore.setPaysForTest(true);
        PluginInterface.getInstance().TALTEVELPay(activity, new PayParams("30", "", "Gems", "gems_30", "", "1"), game);
        // The request code is one past the pay's, so the pay is expected to ignore this result
        // even though the store is set to pay.
        shadowOf(activity).callOnActivityResult(GooglePayMain.RC_REQUEST + 1, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("initSuccess"), game.events);
    }
}
