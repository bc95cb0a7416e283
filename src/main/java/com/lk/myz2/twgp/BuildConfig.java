package com.lk.myz2.twgp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
