/*
 * Exposes the build's version code, version name and application id as constants copied from
 * BuildConfig at compile time.
 */
package com.quaremex.smartlock.utils;

import com.quaremex.smartlock.BuildConfig;

/**
 * The app's own version and package, as the manifest declares them.
 */
public class ApkInfo {
    public static final int VERSION_CODE = BuildConfig.VERSION_CODE;
    public static final String VERSION_NAME = BuildConfig.VERSION_NAME;
    public static final String PACKAGE_NAME = BuildConfig.APPLICATION_ID;
}
