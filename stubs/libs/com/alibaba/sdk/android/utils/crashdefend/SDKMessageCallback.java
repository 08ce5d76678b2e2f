// Stands in for the Aliyun SDK crash-defend callback type. The app only passes one through to
// AlicloudTrackerManager.registerCrashDefend and never implements it, so it has no methods here.
package com.alibaba.sdk.android.utils.crashdefend;

public interface SDKMessageCallback {
}
