// Stand-in for the ad SDK's interstitial (the real SDK is not served): showAd puts a plain box over
// the activity; loading fails through the listener for an empty position id.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private final AdBox box;
    private boolean ready;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
        box = new AdBox(activity, "插屏广告 " + posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        box.listener = listener;
    }

    public void loadAd() {
        if (!box.failed(posId)) {
            ready = true;
            box.listener.onAdReady();
        }
    }

    public void showAd() {
        if (ready && box.getParent() == null) {
            activity.addContentView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600, Gravity.CENTER));
            box.listener.onAdShow();
        }
    }

    public void destroyAd() {
        ready = false;
        box.remove();
    }
}
