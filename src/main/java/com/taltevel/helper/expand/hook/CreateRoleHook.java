/*
 * Hook called with the role data when the matching observable reports a created role.
 */
package com.taltevel.helper.expand.hook;

import com.taltevel.helper.modle.CreateRoleParams;

public interface CreateRoleHook {
    public void createRole(CreateRoleParams params);
}
