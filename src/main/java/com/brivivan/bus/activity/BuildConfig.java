package com.brivivan.bus.activity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
