/*
 * Robolectric tests of the SDK login flow against an AccountServer set up from the manifest
 * meta-data. Each test launches and initialises the game, sets the visitor flag, and registers a
 * LoginBefore hook that counts attempts. A login call starts WrapperActivity. The test builds that
 * activity from the started intent, then drives the form dialog by view tags. Answers come back as
 * Recorder events or as toasts. Covered cases: visitor register and re-login, binding an email,
 * bad input, unknown user, wrong password, server down, and cancelling the form.
 */
package com.taldatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;

import com.taldatec.myue.MyueActivity;
import com.taldatec.myue.Recorder;
import com.taldatec.sdk.db.DBManager;
import com.taldatec.sdk.util.UserInforApplication;
import com.taldatec.sdk.widget.WrapperActivity;
import com.taltevel.helper.PluginInterface;
import com.taltevel.helper.utils.Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Recorder game = new Recorder();
    /**
     * One "before" entry per login attempt, added by the hook registered in start.
     */
    private final List<String> loginsBefore = new ArrayList<String>();
    private MyueActivity activity;
    private WrapperActivity wrapper;
    private AccountServer server;

    @Before
    public void start() throws Exception {
        activity = game.launchAndInit();
        // Sets the SDK's visitor flag before each test, so bind can later be seen clearing it.
        UserInforApplication.getInstance().setmVisotor(true);
        // Port comes from the LK_ACCOUNT_SERVER URL and the key from TALDATEC_APPKEY, matching
        // what the adapter reads.
        server = new AccountServer(URI.create(Helper.getMeteDataByKey(activity, "LK_ACCOUNT_SERVER")).getPort(),
                Helper.getMeteDataByKey(activity, "TALDATEC_APPKEY"));
        PluginInterface.getInstance().addLoginBefore(params -> loginsBefore.add("before"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The game's login call; returns the SDK's login form. */
    private Dialog openFormDialog() {
        // Robolectric records the started WrapperActivity without running it, so the next line
        // builds it from that intent.
        PluginInterface.getInstance().TALTEVELLogin(activity, null, game);
        wrapper = Robolectric.buildActivity(WrapperActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        // The form is the newest dialog once the wrapper is set up.
        return ShadowDialog.getLatestDialog();
    }

    private View openForm() {
        return openFormDialog().getWindow().getDecorView();
    }

    /**
     * events is the count already recorded. The wait ends at a new event or any toast. On a toast,
     * the returned line is whatever event was last before, so callers check the toast instead.
     */
    private String login(View form, String tag, int events) throws Exception {
        ShadowToast.reset();
        form.findViewWithTag(tag).performClick();
        // Toasts were reset above, so only a toast from this click ends the wait early.
        Recorder.waitFor(() -> game.events.size() > events || ShadowToast.getLatestToast() != null);
        return game.events.get(game.events.size() - 1);
    }

    private String visitorLogin(int events) throws Exception {
        return login(openForm(), "lk_visitor", events);
    }

    private static void type(View form, String tag, String text) {
        ((EditText) form.findViewWithTag(tag)).setText(text);
    }

    /** A visitor's login, then the game's bind call; returns the bind form. */
    private View openBindForm() throws Exception {
        // One prior event (initSuccess), so it waits for the login event.
        visitorLogin(1);
        PluginInterface.getInstance().onBindAccount(activity, "playfun");
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void bind(View form) throws Exception {
        type(form, "lk_bind_email", "hero@example.com");
        type(form, "lk_bind_password", "secret1");
        form.findViewWithTag("lk_bind_ok").performClick();
        // Binding is done when the SDK clears the visitor flag. This times out if binding fails.
        Recorder.waitFor(() -> !UserInforApplication.getInstance().ismVisotor());
    }

    @Test
    public void visitorRegistersOnceThenLogsInAgainAndLogsOut() throws Exception {
        String first = visitorLogin(1);
        // A visitor's uid is guest plus digits, and its user type is playfun.
        assertTrue(first, first.matches("login guest\\d+ playfun"));
        String visitor = first.split(" ")[1];
        // The visitor account is also stored in the SDK's local database.
        assertEquals(visitor, new DBManager(activity).queryVisitor().getUsername());
        assertTrue(Recorder.logs("AppsFlyer").contains("trackEvent af_complete_registration {af_registration_method=playfun}"));
        assertTrue(Recorder.logs("AppsFlyer").contains("trackEvent af_login {}"));
        assertTrue(Recorder.logs("FacebookAppEvents").contains("login success"));

        // Two events already (initSuccess and the first login), and logging in again must give the
        // same line.
        assertEquals(first, visitorLogin(2));
        // Registration is tracked only for the first visitor login.
        assertEquals(1, Recorder.logs("AppsFlyer").stream().filter(m -> m.contains("registration")).count());
        assertEquals(Arrays.asList("before", "before"), loginsBefore);

        PluginInterface.getInstance().TALTEVELLogout(activity, "", game);
        // Events are initSuccess, login, login, then logoutSuccess at index 3.
        assertEquals("logoutSuccess", game.events.get(3));
        // Logout clears the stored token.
        assertNull(UserInforApplication.getInstance().getmToken());
    }

    @Test
    public void boundVisitorSeesItsAccountAndLogsInWithIt() throws Exception {
        View bind = openBindForm();
        type(bind, "lk_bind_email", "not-an-email");
        type(bind, "lk_bind_password", "secret1");
        // A malformed email is refused with a toast, and the valid bind below can still proceed.
        bind.findViewWithTag("lk_bind_ok").performClick();
        assertEquals("輸入不合法，請重新輸入", ShadowToast.getTextOfLatestToast());
        bind(bind);

        Dialog form = openFormDialog();
        form.getWindow().getDecorView().findViewWithTag("lk_visitor").performClick();
        // A visitor tap on a bound install shows an alert naming the bound email instead of
        // logging in.
        Recorder.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog bound = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("hero@example.com", shadowOf(bound).getMessage().toString());
        bound.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the positive button leaves the login form open for a normal login.
        assertTrue(form.isShowing());

        type(form.getWindow().getDecorView(), "lk_account", "hero@example.com");
        type(form.getWindow().getDecorView(), "lk_password", "secret1");
        // Two events so far: initSuccess and the visitor login from openBindForm.
        assertEquals("login hero@example.com playfun", login(form.getWindow().getDecorView(), "lk_login", 2));
    }

    @Test
    public void wrongInputOrPasswordShowsWhyAndGivesNoAccount() throws Exception {
        View form = openForm();
        // An empty form is refused locally with a toast and no request.
        form.findViewWithTag("lk_login").performClick();
        assertEquals("輸入不合法，請重新輸入", ShadowToast.getTextOfLatestToast());

        type(form, "lk_account", "nobody@example.com");
        type(form, "lk_password", "pw");
        login(form, "lk_login", 1);
        // The server's unknown-user answer is shown as a toast, and no login event follows.
        assertEquals("用戶不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("initSuccess"), game.events);
    }

    @Test
    public void wrongPasswordOfABoundAccountIsRefused() throws Exception {
        bind(openBindForm());

        Dialog formDialog = openFormDialog();
        View form = formDialog.getWindow().getDecorView();
        type(form, "lk_account", "hero@example.com");
        type(form, "lk_password", "wrong");
        // Events so far are initSuccess and the visitor login, so two before the attempt.
        login(form, "lk_login", 2);
        assertEquals("密碼與帳號不匹配", ShadowToast.getTextOfLatestToast());
        // The wrong password adds no event, and the form stays open for another try.
        assertEquals(2, game.events.size());
        assertTrue(formDialog.isShowing());
    }

    @Test
    public void serverDownShowsTheNetworkError() throws Exception {
        // Stopped before any login, so the visitor click meets no server and shows the network
        // error toast.
        server.stop();
        visitorLogin(1);
        assertEquals("網路連接異常,請重新登入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheFormCancelsTheLogin() throws Exception {
        openForm();
        // The wrapper asks for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, wrapper.getRequestedOrientation());
        // Cancelling the form dialog must end the login with loginCancel and finish the wrapper.
        ShadowDialog.getLatestDialog().cancel();
        Recorder.waitFor(() -> game.has("loginCancel"));
        assertTrue(wrapper.isFinishing());
        assertEquals(Arrays.asList("initSuccess", "loginCancel"), game.events);
        // The adapter also logs the cancel under the TALTEVEL tag.
        assertTrue(Recorder.logs("TALTEVEL").contains("onLoginCancel"));
    }
}
