// Stand-in for the ad SDK's banner listener (the real SDK is not served).
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdReady();

    void onAdShow();
}
