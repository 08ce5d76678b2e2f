// Stands in for the LoadedApkHuaWei library, which patches Huawei EMUI's limit on registered broadcast
// receivers. Neither Robolectric nor a non-Huawei device has that limit, so the hook has nothing to patch.
package com.llew.huawei.verifier;

import android.app.Application;

public final class LoadedApkHuaWei {
    private LoadedApkHuaWei() {
    }

    /**
     * Does nothing here, even on Huawei.
     */
    public static void hookHuaWeiVerifier(Application application) {
    }
}
