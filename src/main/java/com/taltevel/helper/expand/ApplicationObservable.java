/*
 * Contract for a source that registers ApplicationCreateHook instances and passes the Application
 * to them when notified.
 */
package com.taltevel.helper.expand;

import android.app.Application;

import com.taltevel.helper.expand.hook.ApplicationHook;

public class ApplicationObservable {
    public interface ApplicationCreate {
        public void notifyApplicationCreate(Application application);
        public void addApplicationCreate(ApplicationHook.ApplicationCreateHook hook);
        public void removeApplicationCreate(ApplicationHook.ApplicationCreateHook hook);
    }
}
