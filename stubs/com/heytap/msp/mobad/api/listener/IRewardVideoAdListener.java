// Stand-in for the ad SDK's rewarded-video listener (the real SDK is not served).
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdClick(long playedMs);

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdSuccess();

    void onLandingPageClose();

    void onLandingPageOpen();

    void onReward(Object... info);

    void onVideoPlayClose(long playedMs);

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayStart();
}
