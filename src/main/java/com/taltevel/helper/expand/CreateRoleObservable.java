/*
 * Contract for registering CreateRoleHook instances and passing CreateRoleParams to them on
 * notify.
 */
package com.taltevel.helper.expand;

import com.taltevel.helper.expand.hook.CreateRoleHook;
import com.taltevel.helper.modle.CreateRoleParams;

public interface CreateRoleObservable {
    public void notifyCreateRole(CreateRoleParams params);
    public void addCreateRole(CreateRoleHook hook);
    public void removeCreateRole(CreateRoleHook hook);
}
