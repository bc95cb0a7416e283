/*
 * Test helper that plays the game's side: it launches MyueActivity, runs init, and implements
 * every adapter listener plus the Facebook share listener. Each callback appends a short text line
 * to events in arrival order and logs it under the Recorder tag. Tests assert on that list.
 * waitFor lets tests wait for asynchronous answers by stepping the main looper in small steps.
 * logs reads back what code logged under a given tag.
 */
package com.taldatec.myue;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.lk.sdk.facebook.listener.FBShareListener;
import com.taltevel.helper.Listener;
import com.taltevel.helper.PluginInterface;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.modle.InitParams;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helper: the game's side. Launches the game's activity, makes its calls, and records every
 * answer the adapter gives as a line in events.
 */
public class Recorder implements Listener.InitListener, Listener.LoginListener, Listener.PayListener,
        Listener.ExitListener, Listener.LogoutListener, FBShareListener {
    /**
     * Tests read this list directly. Appends go through the synchronized add.
     */
    public final List<String> events = new ArrayList<String>();

    public static MyueActivity launch() {
        // setup takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(MyueActivity.class).setup().get();
    }

    /** The game's activity, with TALTEVELInit done. */
    public MyueActivity launchAndInit() {
        MyueActivity game = launch();
        // Passes this Recorder as the init listener, so a successful init makes "initSuccess" the
        // first event.
        PluginInterface.getInstance().TALTEVELInit(game, new InitParams(), this);
        return game;
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds, for up to ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to ten seconds of wall time, sleeping 20 ms between tries.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Also advances the looper's clock by 20 ms, so delayed posts fall due as time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
        }
        // Reached only when the condition never held in time.
        fail("timed out");
    }

    /** The messages logged under a tag. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        // Collects only the message text of each entry logged under the tag, in logged order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public synchronized boolean has(String event) {
        return events.contains(event);
    }

    private synchronized void add(String event) {
        Log.i("Recorder", event);
        events.add(event);
    }

    @Override public void onInitSuccess(InitInfo info) { add("initSuccess"); }
    @Override public void onLogoutSuccess() { add("logoutSuccess"); }
    /**
     * Event line is "login <uid> <userType>", for example "login guest12 playfun".
     */
    @Override public void onLoginSuccess(AuthInfo authInfo) { add("login " + authInfo.getUid() + " " + authInfo.getUserType()); }
    @Override public void onloginFailed(String msg) { add("loginFailed " + msg); }
    @Override public void onLoginCancel() { add("loginCancel"); }
    /**
     * Event line is "paid <amount> <productId> <productName>".
     */
    @Override public void onPaySuccess(PayInfo payInfo) { add("paid " + payInfo.getAmount() + " " + payInfo.getProductId() + " " + payInfo.getProductName()); }
    @Override public void onPayFailed(String msg) { add("payFailed " + msg); }
    @Override public void onPayCancel() { add("payCancel"); }
    @Override public void onExitSuccess() { add("exitSuccess"); }
    @Override public void onShareSuccess() { add("shareSuccess"); }
    @Override public void onShareFailed() { add("shareFailed"); }
}
