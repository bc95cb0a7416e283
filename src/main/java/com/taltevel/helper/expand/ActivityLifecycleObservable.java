/*
 * Declares listener-registry contracts for activity lifecycle events, with one nested interface
 * per event. Each interface pairs a notify method with add and remove methods. The notify method
 * is what an implementation calls when the event happens. The add and remove methods take the
 * matching single-method hook type from ActivityLifecycleHook. The notify arguments line up with
 * that hook's method, so they can be passed straight through. The interfaces declare only
 * signatures, so hook storage, call order, threading and the handling of duplicate or null hooks
 * are left to the implementing class.
 */
package com.taltevel.helper.expand;

import android.app.Activity;
import android.content.Intent;

import com.taltevel.helper.expand.hook.ActivityLifecycleHook;

/**
 * Holds nothing but the nested interfaces, so an implementing class can support any subset of
 * events by implementing only the interfaces it needs.
 */
public class ActivityLifecycleObservable {
    public interface ActivityCreate{
        public void notifyActivityCreate(Activity activity);
        public void addActivityCreate(ActivityLifecycleHook.ActivityCreateHook hook);
        public void removeActivityCreate(ActivityLifecycleHook.ActivityCreateHook hook);
    }

    public interface ActivityStart{
        public void notifyActivityStart(Activity activity);
        public void addActivityStart(ActivityLifecycleHook.ActivityStartHook hook);
        public void removeActivityStart(ActivityLifecycleHook.ActivityStartHook hook);
    }

    public interface ActivityRestart{
        public void notifyActivityRestart(Activity activity);
        public void addActivityRestart(ActivityLifecycleHook.ActivityRestartHook hook);
        public void removeActivityRestart(ActivityLifecycleHook.ActivityRestartHook hook);
    }

    /**
     * The result event carries the request code, result code and result Intent instead of an
     * Activity, matching ActivityResultHook.onActivityResult.
     */
    public interface ActivityResult{
        public void notifyActivityResult(int requestCode, int resultCode, Intent data);
        public void addActivityResult(ActivityLifecycleHook.ActivityResultHook hook);
        public void removeActivityResult(ActivityLifecycleHook.ActivityResultHook hook);
    }

    public interface ActivityResume{
        public void notifyActivityResume(Activity activity);
        public void addActivityResume(ActivityLifecycleHook.ActivityResumeHook hook);
        public void removeActivityResume(ActivityLifecycleHook.ActivityResumeHook hook);
    }

    /**
     * Only the Intent is passed, so a hook cannot tell from its arguments which Activity received
     * it.
     */
    public interface ActivityNewIntent{
        public void notifyActivityNewIntent(Intent intent);
        public void addActivityNewIntent(ActivityLifecycleHook.ActivityNewIntentHook hook);
        public void removeActivityNewIntent(ActivityLifecycleHook.ActivityNewIntentHook hook);
    }

    public interface ActivityPause{
        public void notifyActivityPause(Activity activity);
        public void addActivityPause(ActivityLifecycleHook.ActivityPauseHook hook);
        public void removeActivityPause(ActivityLifecycleHook.ActivityPauseHook hook);
    }

    public interface ActivityStop{
        public void notifyActivityStop(Activity activity);
        public void addActivityStop(ActivityLifecycleHook.ActivityStopHook hook);
        public void removeActivityStop(ActivityLifecycleHook.ActivityStopHook hook);
    }

    public interface ActivityDestroy{
        public void notifyActivityDestroy(Activity activity);
        public void addActivityDestroy(ActivityLifecycleHook.ActivityDestroyHook hook);
        public void removeActivityDestroy(ActivityLifecycleHook.ActivityDestroyHook hook);
    }
}
