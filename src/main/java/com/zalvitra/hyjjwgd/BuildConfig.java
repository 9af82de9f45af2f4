package com.zalvitra.hyjjwgd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
