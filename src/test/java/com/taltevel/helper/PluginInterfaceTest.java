/*
 * Checks the plugin's startup and calls under Robolectric. The application, a UserInfo, fills the
 * static User fields, the config and the device values at start, and it installs a crash handler
 * that writes crash- files. Init answers once and saves an activation flag. Role calls copy their
 * params into User and run their hooks. Exit, logout and open URL answer the game, hooks see every
 * activity callback, and params survive a Parcel. Hooks are added through the PluginInterface
 * instance and User fields are static, so later calls in a test overwrite what earlier ones set.
 */
package com.taltevel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;

import com.taldatec.myue.MyueActivity;
import com.taldatec.myue.Recorder;
import com.taldatec.myue.UserInfo;
import com.taltevel.helper.base.BaseApplication;
import com.taltevel.helper.modle.CreateRoleParams;
import com.taltevel.helper.modle.EnterGameParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.modle.RoleUpdateParams;
import com.taltevel.helper.utils.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginInterfaceTest {
    private final PluginInterface plugin = PluginInterface.getInstance();
    private final Recorder game = new Recorder();

    @Test
    public void applicationStartFillsUserConfigAndDeviceAndRunsHooks() throws Exception {
        // Robolectric creates the manifest's application and runs its onCreate before the test, so
        // the values checked next were filled by that start.
        UserInfo app = (UserInfo) RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList("1001", "twgp", "1001", "1.0.0"),
                Arrays.asList(User.appId, User.channelId, User.gameId, User.channelVersion));
        assertEquals("1", BaseApplication.okconfig.getProperty("print.mode"));
        assertEquals("Android " + Build.VERSION.RELEASE, UserInfo.getOsName());
        assertEquals(Build.MODEL, UserInfo.getMODEL());

        final List<Application> created = new ArrayList<Application>();
        // The hook is added after that first onCreate, so only the explicit call below can run it,
        // and it should see the application exactly once.
        app.addApplicationCreate(created::add);
        app.onCreate();
        assertEquals(Arrays.asList((Application) app), created);

        File files = app.getFilesDir();
        // Calls the default handler that the application installed with a made-up exception, as a
        // crash on this thread would.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));
        // listFiles gives null if the folder is missing, which would fail here as a
        // NullPointerException rather than as a count mismatch.
        File[] reports = files.listFiles((dir, name) -> name.startsWith("crash-"));
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
        // The report itself is the assertion message, so a failure prints what was written.
        assertTrue(report, report.contains("gameId=1001") && report.contains("value=300000")
                && report.contains("IllegalStateException: boom"));
    }

    @Test
    public void initAnswersOnceAndActivatesTheInstall() {
        MyueActivity activity = game.launchAndInit();
        assertEquals(Arrays.asList("initSuccess"), game.events);
        // The flag key ends in the appId 1001, and the false default makes a missing flag fail.
        assertTrue(activity.getSharedPreferences("taltevel_active", Context.MODE_PRIVATE)
                .getBoolean("active_1001", false));
    }

    @Test
    public void roleCallsFillUserAndRunTheirHooks() {
        final List<Object> hooked = new ArrayList<Object>();
        plugin.addCreateRole(hooked::add);
        plugin.addEnterGame(hooked::add);
        CreateRoleParams created = new CreateRoleParams("u1", "c1", "s1", "Server 1", "r1", "Hero", 1700L, "mage");
        plugin.TALTEVELCreateRole(created);
        assertEquals(Arrays.asList("u1", "c1", "s1", "Server 1", "r1", "Hero", "mage"), Arrays.asList(User.userId,
                User.channelUserId, User.serverId, User.serverName, User.roleId, User.roleName, User.roleProfession));
        assertEquals(1700L, User.createRoleTime);

        EnterGameParams entered = new EnterGameParams("u2", "c2", "s2", "Server 2", "r2", "Knight", 12, 1800L, 3,
                "Lions", "500", "warrior", "f", "red");
        // Entering the game overwrites the identity fields that the created role set, so the
        // values below are the second call's.
        plugin.TALTEVELEnterGame(entered);
        assertEquals(Arrays.asList("u2", "s2", "r2", "Knight", "Lions", "500", "warrior", "f", "red"),
                Arrays.asList(User.userId, User.serverId, User.roleId, User.roleName, User.roleUnion,
                        User.roleBalance, User.roleCareer, User.roleGender, User.roleFaction));
        // The hooks get the params objects themselves, in call order.
        assertEquals(Arrays.asList(created, entered), hooked);

        // No level-update hook is registered here, so hooked stays at two, and serverId keeps the
        // value that entering the game set.
        plugin.TALTEVELUpdateLevel(new RoleUpdateParams("r2", "Knight", 13, 4, "Tigers", "900"));
        assertEquals(Arrays.asList(13, 4), Arrays.asList(User.roleLevel, User.roleVip));
        assertEquals(Arrays.asList("Tigers", "900", "s2"), Arrays.asList(User.roleUnion, User.roleBalance, User.serverId));
        assertEquals(2, hooked.size());
    }

    @Test
    public void userCenterExitLogoutAndOpenUrl() {
        MyueActivity activity = game.launchAndInit();
        plugin.TALTEVELUserCenter(activity, "center");
        assertTrue(Recorder.logs("TALTEVEL").contains("call userCenter method -> params: center"));

        plugin.TALTEVELExit(activity, game);
        final List<String> loggedOut = new ArrayList<String>();
        // Added after exit and before logout, so only logout can have run it.
        plugin.addLogout(() -> loggedOut.add("hook"));
        plugin.TALTEVELLogout(activity, "", game);
        assertEquals(Arrays.asList("initSuccess", "exitSuccess", "logoutSuccess"), game.events);
        assertEquals(Arrays.asList("hook"), loggedOut);

        // The view intent is caught on the launched activity's shadow, so open URL starts it from
        // that activity.
        plugin.onOpenUrl("https://example.com/news", "");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/news", view.getDataString());
    }

    @Test
    public void eachActivityCallbackReachesItsHooks() {
        // Hooks are registered before the activity is built, so the create callback that setup
        // triggers is caught.
        final List<String> calls = new ArrayList<String>();
        plugin.addActivityCreate(a -> calls.add("create"));
        plugin.addActivityStart(a -> calls.add("start"));
        plugin.addActivityRestart(a -> calls.add("restart"));
        plugin.addActivityResume(a -> calls.add("resume"));
        plugin.addActivityPause(a -> calls.add("pause"));
        plugin.addActivityStop(a -> calls.add("stop"));
        plugin.addActivityDestroy(a -> calls.add("destroy"));
        plugin.addActivityNewIntent(i -> calls.add("newIntent " + i.getAction()));
        plugin.addActivityResult((req, res, data) -> calls.add("result " + req + " " + res));

        ActivityController<MyueActivity> controller = Robolectric.buildActivity(MyueActivity.class).setup();
        // restart drives restart, start and resume, which is why start and resume appear twice in
        // the expected list.
        controller.pause().stop().restart().resume().newIntent(new Intent("again"));
        // RESULT_OK is -1, which gives "result 7 -1".
        shadowOf(controller.get()).callOnActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("create", "start", "resume", "pause", "stop", "restart", "start", "resume",
                "newIntent again", "result 7 -1", "pause", "stop", "destroy"), calls);
    }

    @Test
    public void paramsComeBackWholeFromAParcel() {
        EnterGameParams entered = new EnterGameParams("u", "c", "s", "S", "r", "R", 9, 99L, 2, "U", "B", "C", "G", "F");
        PayParams pay = new PayParams("600", "attach", "Gems", "gems_60", "60 gems", "1", 9, "http://notify");
        RoleUpdateParams level = new RoleUpdateParams("r", "R", 10, 3, "U", "B");
        // toString stands in for equality, so a field that the parcel drops or reads out of order
        // shows up only if toString prints it.
        assertEquals(entered.toString(), EnterGameParams.CREATOR.createFromParcel(parcel(entered)).toString());
        assertEquals(pay.toString(), PayParams.CREATOR.createFromParcel(parcel(pay)).toString());
        assertEquals(level.toString(), RoleUpdateParams.CREATOR.createFromParcel(parcel(level)).toString());
    }

    private static Parcel parcel(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; rewinding lets createFromParcel read from the
        // first field.
        parcel.setDataPosition(0);
        return parcel;
    }
}
