/*
 * Shared base that a channel adapter extends to serve the game's SDK calls and Activity callbacks.
 * The final entry points for init, create role, enter game and update level log their arguments
 * and copy role and server data into the static fields of User, apart from init, which runs a
 * check instead. Each then calls an overridable step that does nothing here, and create role and
 * enter game finally run their registered hooks. Login, pay, logout and exit are abstract, so the
 * hooks for those events run only when a subclass calls the matching notify method. Each event
 * keeps its own ArrayList of hooks with add, remove and notify methods, and notify runs them in
 * the order they were added.
 */
package com.taltevel.helper.base;

import android.app.Activity;
import android.content.Intent;

import com.taltevel.helper.Listener;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.collect.Active;
import com.taltevel.helper.expand.ActivityLifecycleObservable;
import com.taltevel.helper.expand.CreateRoleObservable;
import com.taltevel.helper.expand.EnterGameObservable;
import com.taltevel.helper.expand.LoginObservable;
import com.taltevel.helper.expand.LogoutObservable;
import com.taltevel.helper.expand.PayObservable;
import com.taltevel.helper.expand.hook.ActivityLifecycleHook;
import com.taltevel.helper.expand.hook.CreateRoleHook;
import com.taltevel.helper.expand.hook.EnterGameHook;
import com.taltevel.helper.expand.hook.LoginHook;
import com.taltevel.helper.expand.hook.LogoutHook;
import com.taltevel.helper.expand.hook.PayHook;
import com.taltevel.helper.modle.CreateRoleParams;
import com.taltevel.helper.modle.EnterGameParams;
import com.taltevel.helper.modle.InitParams;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.modle.RoleUpdateParams;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for each channel adapter: the public TALTEVEL* calls and Activity callbacks land here, and
 * every event is handed to hooks kept in per-event lists further down.
 */
public abstract class BaseInterface
        implements
        ActivityLifecycleObservable.ActivityCreate,//onCreate
        ActivityLifecycleObservable.ActivityStart,//onStart
        ActivityLifecycleObservable.ActivityRestart,//onRestart
        ActivityLifecycleObservable.ActivityResume,//onResume
        ActivityLifecycleObservable.ActivityResult,//onActivityResult
        ActivityLifecycleObservable.ActivityNewIntent,//onNewIntent
        ActivityLifecycleObservable.ActivityPause,//onPause
        ActivityLifecycleObservable.ActivityStop,//onStop
        ActivityLifecycleObservable.ActivityDestroy,//onDestroy
        CreateRoleObservable,//创建角色
        EnterGameObservable,//进入游戏
        LoginObservable.LoginBefore,
        LoginObservable.LoginSuccess,
        LoginObservable.LoginFailed,
        LogoutObservable,
        PayObservable.PayBefore,
        PayObservable.PaySuccess,
        PayObservable.PayFailed {



    /**
     * Each lifecycle method only forwards to its notify method, and none is final. A subclass that
     * overrides one of them without calling super stops the hooks for that event from running.
     */
    public void onCreate(Activity context) {
        notifyActivityCreate(context);
    }

    public void onRestart(Activity context) {
        notifyActivityRestart(context);
    }

    public void onStart(Activity context) {
        notifyActivityStart(context);
    }

    public void onResume(Activity context) {
        notifyActivityResume(context);
    }

    public void onPause(Activity context) {
        notifyActivityPause(context);
    }

    public void onStop(Activity context) {
        notifyActivityStop(context);
    }

    /**
     * Only the Intent is passed on, with no Activity, so new-intent hooks receive just the Intent.
     */
    public void onNewIntent(Intent intent) {
        notifyActivityNewIntent(intent);
    }

    /**
     * The three values are passed through unchanged and nothing is filtered by request code here,
     * so every result hook sees every activity result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        notifyActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy(Activity context) {
        notifyActivityDestroy(context);
    }

    /**
     * Final, so the log and Active.check always come before the subclass's onInit.
     * params.toString() is called directly, so a null params throws before Active.check or onInit
     * runs, while a null listener is merely logged as "null". Active.check receives whatever
     * User.gameId holds at the moment of the call.
     */
    public final void TALTEVELInit(Activity activity, InitParams params, Listener.InitListener listener) {
        Logger.d("call init method -> params: " + params.toString() + ",  listener: " + listener);
        Active.check(activity, User.gameId);
        onInit(activity, params, listener);
    }

    /**
     * Called only from TALTEVELInit, after Active.check; the subclass gets the same activity,
     * params and listener that were passed in.
     */
    protected abstract void onInit(Activity activity, InitParams params, Listener.InitListener listener);

    public abstract void TALTEVELLogin(Activity activity, LoginParams params, Listener.LoginListener listener);

    public abstract void TALTEVELPay(Activity activity, PayParams params, Listener.PayListener listener);

    public abstract void TALTEVELLogout(Activity activity, String params, Listener.LogoutListener listener);

    /**
     * Copies eight fields from params into User, runs createRole(), then the create-role hooks, so
     * both the subclass step and the hooks already see the new User values. The career value is
     * stored in User.roleProfession here, while TALTEVELEnterGame writes career into
     * User.roleCareer. A null params throws at toString() before any field is written.
     */
    public final void TALTEVELCreateRole(CreateRoleParams params) {
        Logger.d("call createRole method -> params: " + params.toString());
        User.userId = params.getUserId();
        User.channelUserId = params.getChannelUserId();
        User.serverId = params.getServerId();
        User.serverName = params.getServerName();
        User.roleId = params.getRoleId();
        User.roleName = params.getRoleName();
        User.createRoleTime = params.getCreateRoleTime();
        User.roleProfession = params.getRoleCareer();
        createRole();
        notifyCreateRole(params);
    }
    /**
     * Empty by default. A subclass can override it and read the values TALTEVELCreateRole has just
     * stored in User; it runs before any create-role hook.
     */
    protected void createRole(){

    }

    /**
     * params is joined into the log string rather than calling toString(), so a null params logs
     * as "null" and then throws at getUserId before User changes.
     */
    public final void TALTEVELEnterGame(EnterGameParams params) {
        Logger.d("call enterGame method -> params: " + params);
        // Overwrites every role and server field in User, including ones TALTEVELCreateRole already
        // set, so the last call wins.
        User.userId = params.getUserId();
        User.channelUserId = params.getChannelUserId();
        User.roleId = params.getRoleId();
        User.roleName = params.getRoleName();
        User.roleLevel = params.getRoleLevel();
        User.roleVip = params.getVipLevel();
        User.roleUnion = params.getRoleUnion();
        User.roleBalance = params.getRoleBalance();
        User.roleCareer = params.getRoleCareer();
        User.roleGender = params.getRoleGender();
        User.roleFaction = params.getRoleFaction();
        User.createRoleTime = params.getCreateRoleTime();
        User.serverId = params.getServerId();
        User.serverName = params.getServerName();
        // Runs after User is updated and before the hooks, matching the order in TALTEVELCreateRole.
        enterGame();
        notifyEnterGame(params);
    }

    /**
     * Empty by default; called by TALTEVELEnterGame once all fourteen User fields hold the new
     * values and before the enter-game hooks run.
     */
    protected void enterGame(){

    }

    /**
     * Writes only six role fields. User id, channel user id, server, career and creation time keep
     * the values from the last create-role or enter-game call. Unlike those two calls, no hook
     * list is notified, so updatelevel() is the only place a subclass sees the change.
     */
    public final void TALTEVELUpdateLevel(RoleUpdateParams params) {
        Logger.d("call UpdateLevel -> params: " + params.toString());
        User.roleId = params.getRoleId();
        User.roleName = params.getRoleName();
        User.roleLevel = params.getRoleLevel();
        User.roleBalance = params.getRoleBalance();
        User.roleUnion = params.getRoleUnion();
        User.roleVip = params.getVipLevel();
        updatelevel();
    }

    /**
     * Empty by default; called after the six User fields have been written.
     */
    protected void updatelevel(){

    }

    /**
     * Not abstract: the base version only logs, so a subclass that does not override it turns the
     * call into nothing more than a log line.
     */
    public void TALTEVELUserCenter(Activity activity, String params) {
        Logger.d("call userCenter method -> params: " + params);
    }

    public abstract void TALTEVELExit(Activity activity, Listener.ExitListener listener);



    /**
     * Package-private, so classes in this package can read or change the list directly without
     * going through add and remove. A hook added twice is stored twice and runs twice per event.
     * remove drops only the first entry equal to the argument.
     */
    List<ActivityLifecycleHook.ActivityCreateHook> activityCreateHooks = new ArrayList<>();

    public void addActivityCreate(ActivityLifecycleHook.ActivityCreateHook activityCreateHook) {
        activityCreateHooks.add(activityCreateHook);
    }

    public void removeActivityCreate(ActivityLifecycleHook.ActivityCreateHook activityCreateHook) {
        activityCreateHooks.remove(activityCreateHook);
    }

    /**
     * The loop uses the list's iterator. If a hook adds or removes an entry of the same list while
     * it runs, the loop can throw ConcurrentModificationException. If a hook throws, the hooks
     * after it do not run. An empty list makes this a no-op.
     */
    public void notifyActivityCreate(Activity activity) {
        for (ActivityLifecycleHook.ActivityCreateHook eventHook : activityCreateHooks) {
            eventHook.onCreate(activity);
        }
    }

    /**
     * Like every hook list here, it starts empty and only changes through the add and remove
     * methods or direct access from the package.
     */
    List<ActivityLifecycleHook.ActivityStartHook> activityStartHooks = new ArrayList<>();

    public void addActivityStart(ActivityLifecycleHook.ActivityStartHook activityStartHook) {
        activityStartHooks.add(activityStartHook);
    }

    public void removeActivityStart(ActivityLifecycleHook.ActivityStartHook activityStartHook) {
        activityStartHooks.remove(activityStartHook);
    }

    public void notifyActivityStart(Activity activity) {
        for (ActivityLifecycleHook.ActivityStartHook eventHook : activityStartHooks) {
            eventHook.onStart(activity);
        }
    }

    List<ActivityLifecycleHook.ActivityRestartHook> activityRestartHooks = new ArrayList<>();

    public void addActivityRestart(ActivityLifecycleHook.ActivityRestartHook activityRestartHook) {
        activityRestartHooks.add(activityRestartHook);
    }

    public void removeActivityRestart(ActivityLifecycleHook.ActivityRestartHook activityRestartHook) {
        activityRestartHooks.remove(activityRestartHook);
    }

    public void notifyActivityRestart(Activity activity) {
        for (ActivityLifecycleHook.ActivityRestartHook eventHook : activityRestartHooks) {
            eventHook.onRestart(activity);
        }
    }

    List<ActivityLifecycleHook.ActivityResumeHook> activityResumeHooks = new ArrayList<>();

    public void addActivityResume(ActivityLifecycleHook.ActivityResumeHook activityResumeHook) {
        activityResumeHooks.add(activityResumeHook);
    }

    public void removeActivityResume(ActivityLifecycleHook.ActivityResumeHook activityResumeHook) {
        activityResumeHooks.remove(activityResumeHook);
    }

    public void notifyActivityResume(Activity activity) {
        for (ActivityLifecycleHook.ActivityResumeHook eventHook : activityResumeHooks) {
            eventHook.onResume(activity);
        }
    }

    List<ActivityLifecycleHook.ActivityResultHook> activityResultHooks = new ArrayList<>();

    public void addActivityResult(ActivityLifecycleHook.ActivityResultHook activityResultHook) {
        activityResultHooks.add(activityResultHook);
    }

    public void removeActivityResult(ActivityLifecycleHook.ActivityResultHook activityResultHook) {
        activityResultHooks.remove(activityResultHook);
    }

    /**
     * Hooks run in registration order. Each one receives the same Intent instance, so a hook that
     * changes it affects what later hooks see.
     */
    public void notifyActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityLifecycleHook.ActivityResultHook eventHook : activityResultHooks) {
            eventHook.onActivityResult(requestCode, resultCode, data);
        }
    }

    List<ActivityLifecycleHook.ActivityNewIntentHook> activityNewIntentHooks = new ArrayList<>();

    public void addActivityNewIntent(ActivityLifecycleHook.ActivityNewIntentHook activityNewIntentHook) {
        activityNewIntentHooks.add(activityNewIntentHook);
    }

    public void removeActivityNewIntent(ActivityLifecycleHook.ActivityNewIntentHook activityNewIntentHook) {
        activityNewIntentHooks.remove(activityNewIntentHook);
    }

    public void notifyActivityNewIntent(Intent intent) {
        for (ActivityLifecycleHook.ActivityNewIntentHook eventHook : activityNewIntentHooks) {
            eventHook.onNewIntent(intent);
        }
    }

    List<ActivityLifecycleHook.ActivityPauseHook> activityPauseHooks = new ArrayList<>();

    public void addActivityPause(ActivityLifecycleHook.ActivityPauseHook activityPauseHook) {
        activityPauseHooks.add(activityPauseHook);
    }

    public void removeActivityPause(ActivityLifecycleHook.ActivityPauseHook activityPauseHook) {
        activityPauseHooks.remove(activityPauseHook);
    }

    public void notifyActivityPause(Activity activity) {
        for (ActivityLifecycleHook.ActivityPauseHook eventHook : activityPauseHooks) {
            eventHook.onPause(activity);
        }
    }

    List<ActivityLifecycleHook.ActivityStopHook> activityStopHooks = new ArrayList<>();

    public void addActivityStop(ActivityLifecycleHook.ActivityStopHook activityStopHook) {
        activityStopHooks.add(activityStopHook);
    }

    public void removeActivityStop(ActivityLifecycleHook.ActivityStopHook activityStopHook) {
        activityStopHooks.remove(activityStopHook);
    }

    public void notifyActivityStop(Activity activity) {
        for (ActivityLifecycleHook.ActivityStopHook eventHook : activityStopHooks) {
            eventHook.onStop(activity);
        }
    }

    /**
     * Nothing in this class clears any hook list on destroy, so hooks stay registered across
     * Activity instances until they are removed.
     */
    List<ActivityLifecycleHook.ActivityDestroyHook> activityDestroyHooks = new ArrayList<>();

    public void addActivityDestroy(ActivityLifecycleHook.ActivityDestroyHook activityDestroyHook) {
        activityDestroyHooks.add(activityDestroyHook);
    }

    public void removeActivityDestroy(ActivityLifecycleHook.ActivityDestroyHook activityDestroyHook) {
        activityDestroyHooks.remove(activityDestroyHook);
    }

    /**
     * Runs the destroy hooks with the Activity passed to onDestroy. It removes none of them, so
     * the same hooks fire again for the next Activity that is destroyed.
     */
    public void notifyActivityDestroy(Activity activity) {
        for (ActivityLifecycleHook.ActivityDestroyHook eventHook : activityDestroyHooks) {
            eventHook.onDestroy(activity);
        }
    }

    /**
     * Filled through addCreateRole and run by TALTEVELCreateRole after User is updated.
     */
    List<CreateRoleHook> createRoleHooks = new ArrayList<>();

    public void addCreateRole(CreateRoleHook createRoleHook) {
        createRoleHooks.add(createRoleHook);
    }

    public void removeCreateRole(CreateRoleHook createRoleHook) {
        createRoleHooks.remove(createRoleHook);
    }

    /**
     * Public, so it can also be called without going through TALTEVELCreateRole, in which case User
     * is not updated.
     */
    public void notifyCreateRole(CreateRoleParams params) {
        for (CreateRoleHook createRoleHook : createRoleHooks) {
            createRoleHook.createRole(params);
        }
    }

    /**
     * Run by TALTEVELEnterGame after enterGame(). notifyEnterGame is public as well, so calling it
     * directly runs the hooks without updating User.
     */
    List<EnterGameHook> enterGameHooks = new ArrayList<>();

    public void addEnterGame(EnterGameHook enterGameHook) {
        enterGameHooks.add(enterGameHook);
    }

    public void removeEnterGame(EnterGameHook enterGameHook) {
        enterGameHooks.remove(enterGameHook);
    }

    /**
     * Hooks receive the same EnterGameParams object that TALTEVELEnterGame has just copied into
     * User, so reading User or params gives matching values at this point.
     */
    public void notifyEnterGame(EnterGameParams params) {
        for (EnterGameHook enterGameHook : enterGameHooks) {
            enterGameHook.enterGame(params);
        }
    }

    /**
     * The pay lists are only read by notifyPayBefore, notifyPaySuccess and notifyPayFailed, which
     * the TALTEVELPay implementation has to call itself.
     */
    List<PayHook.PayFailedHook> payFailedHooks = new ArrayList<>();

    public void addPayFailed(PayHook.PayFailedHook payFailedHook) {
        payFailedHooks.add(payFailedHook);
    }

    public void removePayFailed(PayHook.PayFailedHook payFailedHook) {
        payFailedHooks.remove(payFailedHook);
    }

    /**
     * Hooks get only the message string, not the PayParams that were given to notifyPayBefore for
     * the same order.
     */
    public void notifyPayFailed(String msg) {
        for (PayHook.PayFailedHook payFailedHook : payFailedHooks) {
            payFailedHook.onPayFailed(msg);
        }
    }

    List<PayHook.PaySuccessHook> paySuccessHooks = new ArrayList<>();

    public void addPaySuccess(PayHook.PaySuccessHook paySuccessHook) {
        paySuccessHooks.add(paySuccessHook);
    }

    public void removePaySuccess(PayHook.PaySuccessHook paySuccessHook) {
        paySuccessHooks.remove(paySuccessHook);
    }

    /**
     * The PayInfo is passed through as given. Nothing here writes it into User or checks it
     * against the earlier PayParams.
     */
    public void notifyPaySuccess(PayInfo payInfo) {
        for (PayHook.PaySuccessHook paySuccessHook : paySuccessHooks) {
            paySuccessHook.onPaySuccess(payInfo);
        }
    }

    List<PayHook.PayBeforeHook> payBeforeHooks = new ArrayList<>();

    public void addPayBefore(PayHook.PayBeforeHook payBeforeHook) {
        payBeforeHooks.add(payBeforeHook);
    }

    public void removePayBefore(PayHook.PayBeforeHook payBeforeHook) {
        payBeforeHooks.remove(payBeforeHook);
    }

    /**
     * Nothing in this class links before, success and failure for one payment. When each fires,
     * and whether a failure follows a before at all, depends only on when the TALTEVELPay
     * implementation calls them.
     */
    public void notifyPayBefore(PayParams params) {
        for (PayHook.PayBeforeHook payBeforeHook : payBeforeHooks) {
            payBeforeHook.onPayBefore(params);
        }
    }

    /**
     * Only read by notifyLogout, which no method of this class calls. A TALTEVELLogout
     * implementation that wants these hooks to run has to call it.
     */
    List<LogoutHook> logoutHooks = new ArrayList<>();

    public void addLogout(LogoutHook logoutHook) {
        logoutHooks.add(logoutHook);
    }

    public void removeLogout(LogoutHook logoutHook) {
        logoutHooks.remove(logoutHook);
    }

    /**
     * Takes no argument and leaves User untouched, so role and server fields set earlier stay in
     * place after the hooks run unless other code clears them.
     */
    public void notifyLogout() {
        for (LogoutHook logoutHook : logoutHooks) {
            logoutHook.onLogout();
        }
    }

    /**
     * The login lists are only read by the notifyLogin* methods, which the TALTEVELLogin
     * implementation has to call itself.
     */
    List<LoginHook.LoginFailedHook> loginFailedHooks = new ArrayList<>();

    public void addLoginFailed(LoginHook.LoginFailedHook loginFailedHook) {
        loginFailedHooks.add(loginFailedHook);
    }

    public void removeLoginFailed(LoginHook.LoginFailedHook loginFailedHook) {
        loginFailedHooks.remove(loginFailedHook);
    }

    /**
     * As with pay failure, hooks receive only the message string and no LoginParams.
     */
    public void notifyLoginFailed(String msg) {
        for (LoginHook.LoginFailedHook loginFailedHook : loginFailedHooks) {
            loginFailedHook.onLoginFailed(msg);
        }
    }

    List<LoginHook.LoginSuccessHook> loginSuccessHooks = new ArrayList<>();

    public void addLoginSuccess(LoginHook.LoginSuccessHook loginSuccessHook) {
        loginSuccessHooks.add(loginSuccessHook);
    }

    public void removeLoginSuccess(LoginHook.LoginSuccessHook loginSuccessHook) {
        loginSuccessHooks.remove(loginSuccessHook);
    }

    /**
     * The AuthInfo is handed to each hook as given and is not stored in User here, so any user id
     * it carries reaches User only through later create-role or enter-game calls.
     */
    public void notifyLoginSuccess(AuthInfo authInfo) {
        for (LoginHook.LoginSuccessHook loginSuccessHook : loginSuccessHooks) {
            loginSuccessHook.onLoginSuccess(authInfo);
        }
    }

    List<LoginHook.LoginBeforeHook> loginBeforeHooks = new ArrayList<>();

    public void addLoginBefore(LoginHook.LoginBeforeHook loginBeforeHook) {
        loginBeforeHooks.add(loginBeforeHook);
    }

    public void removeLoginBefore(LoginHook.LoginBeforeHook loginBeforeHook) {
        loginBeforeHooks.remove(loginBeforeHook);
    }

    /**
     * Runs synchronously before returning, so when a TALTEVELLogin implementation calls this
     * before starting its channel login, every before hook has finished first.
     */
    public void notifyLoginBefore(LoginParams params) {
        for (LoginHook.LoginBeforeHook loginBeforeHook : loginBeforeHooks) {
            loginBeforeHook.onLoginBefore(params);
        }
    }
}
