/*
 * Loads one native ad for a single slot. On success it inflates native_banner_layout, fills in the
 * image, logo, title, description and button text, and adds the banner across the bottom of the
 * activity. The constructor builds the NativeAd and its listener through requestAd. show only
 * stores the height and starts a load, so the listener's callbacks do all the view work. Each
 * callback first calls hide, so this object keeps at most one banner attached. A failure, an error
 * or an empty list asks oppoAd for slot index + 1 at the same height. adData and nativeAdView are
 * shared between the load callbacks and the click and close listeners.
 */
package com.velsavex.ad.oppo;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows one native banner ad for slot index at the bottom of the screen. A failed or empty load asks
 * oppoAd for slot index + 1, like NativeInterstitial.
 */
public class NativeBannerAd {
    private Activity activity;
    /**
     * Null while the banner is not on screen.
     */
    private RelativeLayout nativeAdView;
    private NativeAd nativeAd;
    /**
     * Holds the first ad of the latest successful load. The click listener reports clicks only
     * once this is set, and hide leaves it set.
     */
    private INativeAdData adData;
    private OppoAd oppoAd = null;
    /**
     * Layout height in pixels for the banner. Each show call replaces it, and it is passed on
     * unchanged when falling back to the next slot.
     */
    private int height;
    /**
     * This ad's position in the slot list. It is only used to ask oppoAd for the next slot.
     */
    private int index = 0;

    /**
     * Creates the NativeAd right away, but nothing loads until show is called.
     */
    public NativeBannerAd(OppoAd oppoAd, Activity activity, String posId, int height, int index) {
        this.oppoAd = oppoAd;
        this.activity = activity;
        this.height = height;
        this.index = index;
        // The NativeAd exists from here on, so show can call loadAd on it directly.
        requestAd(posId);
    }

    public void show(int height) {
        this.height = height;
        // Only starts the load. The banner appears later in onAdSuccess, which reads the height
        // stored just above.
        nativeAd.loadAd();
    }

    public void requestAd(final String posId) {
        // Replaces any earlier NativeAd. posId is captured so the error event can name the slot.
        nativeAd = new NativeAd(activity, posId, new INativeAdListener() {
            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                // Removes a banner left from an earlier load before falling back.
                hide();
                // Falls back to the next slot at the same height. For example, slot 0 failing at
                // height 180 asks for showNativeBannerAd(180, 1).
                oppoAd.showNativeBannerAd(height, index + 1);
                oppoAd._iAdListeners.sendEvent("原生Banner广告失败 code+" + nativeAdError.getCode() + "msg=" + nativeAdError.getMsg());
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                hide();
                oppoAd.showNativeBannerAd(height, index + 1);
                oppoAd._iAdListeners.sendEvent("原生Banner广告失败;广告id=" + posId + "errorcode=" + nativeAdError.getCode());
            }

            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                hide();
                // An empty or null list is treated like a failure and falls back to the next slot,
                // but no event is sent.
                if (list == null || list.size() <= 0) {
                    oppoAd.showNativeBannerAd(height, index + 1);
                    return;
                }
                // Only the first ad in the list is used.
                adData = list.get(0);
                // The banner is inflated without a parent; it is only attached to the window by
                // addContentView below.
                nativeAdView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.native_banner_layout, null);
                // Both the card and its button report a click through the same listener.
                nativeAdView.findViewById(R.id.native_layout).setOnClickListener(clickListener);
                nativeAdView.findViewById(R.id.native_but).setOnClickListener(clickListener);
                nativeAdView.findViewById(R.id.native_close).setOnClickListener(closeListener);
                ImageView icon = nativeAdView.findViewById(R.id.native_icon);
                // The large image is preferred and the first icon is the fallback. If neither list
                // has an entry, the icon view stays empty.
                if (adData.getImgFiles() != null && adData.getImgFiles().size() > 0) {
                    Picasso.with(activity).load(adData.getImgFiles().get(0).getUrl()).into(icon);
                } else if (adData.getIconFiles() != null && adData.getIconFiles().size() > 0) {
                    Picasso.with(activity).load(adData.getIconFiles().get(0).getUrl()).into(icon);
                }
                Picasso.with(activity).load(adData.getLogoFile().getUrl()).into((ImageView) nativeAdView.findViewById(R.id.native_ad));
                ((TextView) nativeAdView.findViewById(R.id.apptitle)).setText(adData.getTitle() == null ? "" : adData.getTitle());
                ((TextView) nativeAdView.findViewById(R.id.appdesc)).setText(adData.getDesc() == null ? "" : adData.getDesc());
                ((TextView) nativeAdView.findViewById(R.id.native_but)).setText(adData.getClickBnText() == null ? "免费下载" : adData.getClickBnText());
                // MATCH_PARENT width with Gravity.BOTTOM pins the banner to the bottom edge. For
                // example, show(240) gives a banner 240 pixels tall.
                activity.addContentView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
                // The show event and the onAdShow impression are reported only for a valid ad. An
                // invalid ad still stays on screen.
                if (adData.isAdValid()) {
                    oppoAd._iAdListeners.sendEvent("原生Banner广告展示");
                    adData.onAdShow(nativeAdView);
                }
            }
        });
    }

    /**
     * Takes the banner off the screen.
     */
    public void hide() {
        // The null check makes repeated calls harmless, for example close followed by a new load.
        // Clearing the field marks the banner as off screen.
        if (nativeAdView != null) {
            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            nativeAdView = null;
        }
    }

    /**
     * Shared by the card and its button. It does nothing until an ad has loaded.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adData != null) {
                adData.onAdClick(v);
                oppoAd._iAdListeners.sendEvent("原生Banner广告点击");
            }
        }
    };

    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing removes the view but keeps adData and starts no new load.
            hide();
            oppoAd._iAdListeners.sendEvent("原生Banner广告关闭");
        }
    };
}
