// Stand-in for the ad SDK's banner (the real SDK is not served): a plain box that the caller puts
// on screen; loading fails through the listener for an empty position id.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final String posId;
    private final AdBox box;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        box = new AdBox(activity, "广告 " + posId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.remove();
                listener.onAdClose();
            }
        });
        box.setVisibility(View.GONE);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return box;
    }

    public void loadAd() {
        String error = MobAdManager.getInstance().loadError(posId);
        if (error != null) {
            listener.onAdFailed(-1, error);
            listener.onAdFailed(error);
            return;
        }
        listener.onAdReady();
        box.setVisibility(View.VISIBLE);
        listener.onAdShow();
    }

    public void destroyAd() {
        box.remove();
    }
}
