/*
 * Declares the callback types that ActivityLifecycleObservable implementations register and
 * notify, with one single-method interface per lifecycle event. Because each interface has exactly
 * one abstract method, a hook can be supplied as a lambda or method reference.
 */
package com.taltevel.helper.expand.hook;

import android.app.Activity;
import android.content.Intent;

public class ActivityLifecycleHook {
    public interface ActivityCreateHook{
        public void onCreate(Activity activity);
    }

    public interface ActivityStartHook{
        public void onStart(Activity activity);
    }

    public interface ActivityRestartHook{
        public void onRestart(Activity activity);
    }

    /**
     * Gets codes and data rather than an Activity, so a hook that needs the Activity must get it
     * some other way.
     */
    public interface ActivityResultHook{
        public void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface ActivityResumeHook{
        public void onResume(Activity activity);
    }

    public interface ActivityNewIntentHook{
        public void onNewIntent(Intent intent);
    }

    public interface ActivityPauseHook{
        public void onPause(Activity activity);
    }

    public interface ActivityStopHook{
        public void onStop(Activity activity);
    }

    public interface ActivityDestroyHook{
        public void onDestroy(Activity activity);
    }
}
