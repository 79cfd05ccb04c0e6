// Stand-in for the ad SDK's entry point (the real SDK is not served): keeps the app id it is given and tells
// whether an ad may load.
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();
    private String appId;

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams params) {
        this.appId = appId;
    }

    /** Why a load must fail: the SDK was not initialised with an app id, or the position id is empty; null when it may load. */
    public String loadError(String posId) {
        if (appId == null || appId.isEmpty()) {
            return "SDK not initialised";
        }
        return posId == null || posId.isEmpty() ? "empty position id" : null;
    }
}
