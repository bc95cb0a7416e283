/*
 * Exposes one permission name as a string constant, prefixed with this package's name.
 */
package com.lk.myz2.twgp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lk.myz2.twgp.permission.C2D_MESSAGE";
    }
}
