/*
 * Contract for registering LogoutHook instances and calling onLogout on them when notified.
 */
package com.taltevel.helper.expand;

import com.taltevel.helper.expand.hook.LogoutHook;

public interface LogoutObservable {
    public void notifyLogout();
    public void addLogout(LogoutHook hook);
    public void removeLogout(LogoutHook hook);
}
