package com.obvator.t51xly;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
