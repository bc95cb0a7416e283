package com.taldatec.myue;

import static org.robolectric.Shadows.shadowOf;

import com.taldatec.sdk.widget.WrapperActivity;
import com.taltevel.helper.PluginInterface;
import com.taltevel.helper.modle.InitParams;
import com.taltevel.helper.utils.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import standin.AccountServer;
import standin.PushServer;

/**
 * The README's start (not part of the default test run): brings up the stand-in servers, launches
 * the game's activity, then does the game's part: init, login, and a player's tap on the visitor
 * button. It prints what the adapter answers.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() throws Exception {
        Recorder game = new Recorder();
        MyueActivity activity = Recorder.launch();
        AccountServer accounts = new AccountServer(
                URI.create(Helper.getMeteDataByKey(activity, "LK_ACCOUNT_SERVER")).getPort(),
                Helper.getMeteDataByKey(activity, "TALDATEC_APPKEY"));
        PushServer push = new PushServer(URI.create(Helper.getMeteDataByKey(activity, "LK_PUSH_SERVER")).getPort());
        try {
            PluginInterface.getInstance().TALTEVELInit(activity, new InitParams(), game);
            PluginInterface.getInstance().TALTEVELLogin(activity, null, game);
            Robolectric.buildActivity(WrapperActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("lk_visitor").performClick();
            Recorder.waitFor(() -> game.events.size() > 1);
            for (String event : game.events) {
                System.out.println("game got: " + event);
            }
        } finally {
            accounts.stop();
            push.stop();
        }
    }
}
