package com.privirix.notes;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
