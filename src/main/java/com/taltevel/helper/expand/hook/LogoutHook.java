/*
 * Hook with one no-argument method, called when the matching observable reports a logout.
 */
package com.taltevel.helper.expand.hook;

public interface LogoutHook {
    public void onLogout();
}
