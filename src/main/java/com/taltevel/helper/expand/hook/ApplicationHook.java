/*
 * Hook that receives the Application object when the matching observable is notified.
 */
package com.taltevel.helper.expand.hook;

import android.app.Application;

public class ApplicationHook {
    public interface ApplicationCreateHook {
        public void onApplicationCreate(Application application);
    }
}
