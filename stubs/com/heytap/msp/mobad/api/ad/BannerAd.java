// Stand-in for the ad SDK's banner (the real SDK is not served): a plain box that the caller puts
// on screen; loading fails through the listener for an empty position id.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final String posId;
    private final AdBox box;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        box = new AdBox(activity, "广告 " + posId);
        box.setVisibility(View.GONE);
    }

    public void setAdListener(IBannerAdListener listener) {
        box.listener = listener;
    }

    public View getAdView() {
        return box;
    }

    public void loadAd() {
        if (!box.failed(posId)) {
            box.listener.onAdReady();
            box.setVisibility(View.VISIBLE);
            box.listener.onAdShow();
        }
    }

    public void destroyAd() {
        box.remove();
    }
}
