/*
 * Subclasses FileProvider without changes, so it behaves exactly like the library's file provider.
 */
package com.ralnolor.common.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
