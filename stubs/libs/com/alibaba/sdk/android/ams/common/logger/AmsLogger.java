// Stands in for the Aliyun SDK logger: a named logger whose e(...) writes an error line to Android's log.
package com.alibaba.sdk.android.ams.common.logger;

import android.util.Log;

public final class AmsLogger {
    private final String tag;

    private AmsLogger(String tag) {
        this.tag = tag;
    }

    public static AmsLogger getLogger(String tag) {
        return new AmsLogger(tag);
    }

    public void e(String message) {
        Log.e(tag, message);
    }
}
