/**
 * Hand-written in the form of the generated BuildConfig; values match the manifest and the "smartlock" flavor.
 */
package com.quaremex.smartlock;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quaremex.smartlock";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "smartlock";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
