/*
 * Shows a native ad from the mobile ads SDK as an interstitial overlay on the activity. The
 * constructor builds the NativeAd and its listener, and loadAd starts the request. On success the
 * listener builds the overlay once, fills in the image, logo and texts, and reports the
 * impression. On failure, or when the list is empty, it tears the overlay down and asks the OppoAd
 * owner to try slot index + 1. The activity and container are static and shared by all instances,
 * so at most one overlay container exists until removeAds clears it.
 */
package com.velsavex.ad.oppo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.velsavex.jni.JniBridge;

import java.util.List;

public class NativeInterstitial {
    /**
     * Shared by every instance; each constructor overwrites it, and the static getMarginTop reads
     * it.
     */
    private static Activity activity;
    /**
     * Null means no overlay is attached: createAdView builds a new one only when this is null, and
     * removeAds sets it back to null.
     */
    private static RelativeLayout adContainer;

    /**
     * Inflated ad layout inside the container; removeAds only hides it and keeps the reference.
     */
    private RelativeLayout nativeAdView;
    private NativeAd nativeAd;
    private INativeAdData adData;
    private String tag = "OppoAd";
    private OppoAd oppoAd = null;
    private boolean adLoaded = false;
    private AQuery query;

    /**
     * Position of this ad slot in the owner's fallback chain; each failure path asks the owner to
     * show the slot at index + 1.
     */
    private int index = 0;

    public NativeInterstitial(OppoAd oppoAd, Activity activity, String posId, int index) {
        this.activity = activity;
        this.index = index;
        query = new AQuery(activity);
        this.oppoAd = oppoAd;
        // Only creates the SDK ad object here; nothing is fetched until loadAd is called.
        requestAd(posId);
    }

    /**
     * When a container already exists it returns at once, so the earlier container and
     * nativeAdView are reused unchanged.
     */
    private void createAdView() {
        if (adContainer == null) {
            adContainer = new RelativeLayout(activity);
            final RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adContainer.setGravity(Gravity.CENTER);
            // 将整个布局添加到Activity页面
            activity.addContentView(adContainer, containerParams);

            LayoutInflater layoutInflater = null;
            if (JniBridge.getConfig().screenOrientation.equals("portrait")) {
                // The same params object is given to nativeAdView below, so in portrait the ad
                // view is pushed down by one fifth of the screen height; landscape keeps no
                // margin.
                containerParams.setMargins(0, getMarginTop(), 0, 0);
                layoutInflater = LayoutInflater.from(activity);
                nativeAdView = (RelativeLayout) layoutInflater.inflate(R.layout.native_new_interstitial_layout, null);
            } else {
                layoutInflater = LayoutInflater.from(activity);
                nativeAdView = (RelativeLayout) layoutInflater.inflate(R.layout.native_new_interstitial_layout_landscape, null);
            }

            // Kept hidden until onAdSuccess receives a non-empty list.
            nativeAdView.setVisibility(View.INVISIBLE);
            nativeAdView.setGravity(Gravity.CENTER);
            nativeAdView.setLayoutParams(containerParams);
            adContainer.addView(nativeAdView);
        }
    }

    /**
     * One fifth of the display height in pixels, integer division. For example, 2340 gives 468.
     */
    private static int getMarginTop() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        return height / 5;
    }

    /**
     * Does nothing if requestAd has not built the ad; results come back only through the listener.
     */
    public void loadAd() {
        if (nativeAd != null) {
            nativeAd.loadAd();
        }
    }

    public void requestAd(final String posId) {
        nativeAd = new NativeAd(activity, posId, new INativeAdListener() {
            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                // Tears down the overlay, marks the slot unloaded, moves on to the next slot and
                // then reports the error code and message.
                removeAds();
                adLoaded = false;
                oppoAd.showNativeInterstitialAd(index + 1);
                oppoAd._iAdListeners.sendEvent("原生插屏广告失败 code+" + nativeAdError.getCode() + "msg=" + nativeAdError.getMsg());
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                removeAds();
                adLoaded = false;
                oppoAd.showNativeInterstitialAd(index + 1);
                oppoAd._iAdListeners.sendEvent("原生插屏广告失败;广告id=" + posId + "errorcode=" + nativeAdError.getCode());
            }

            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                // Hides the banner before the overlay is built; it is hidden again after the
                // impression is reported.
                oppoAd.hideBanner();

                // The view is built and the click listeners are bound before the list is checked,
                // so even an empty result leaves a container that the next line removes.
                createAdView();
                adContainer.findViewById(R.id.native_icon).setOnClickListener(clickListener);
                adContainer.findViewById(R.id.native_but).setOnClickListener(clickListener);
                adContainer.findViewById(R.id.native_layout).setOnClickListener(clickListener);
                adContainer.findViewById(R.id.native_close).setOnClickListener(closeListener);
                // An empty or null list is handled like a failure, but adLoaded is left as it was
                // and no failure event is sent.
                if (list == null || list.size() <= 0) {
                    removeAds();
                    oppoAd.showNativeInterstitialAd(index + 1);
                } else {
                    adLoaded = true;
                    if (nativeAdView != null) {
                        nativeAdView.setVisibility(View.VISIBLE);
                    }
                    // Only the first ad in the list is used.
                    adData = list.get(0);
                    // Prefers the first large image and falls back to the first icon; either goes
                    // into native_icon, and a radius of 0 keeps square corners.
                    if (adData.getImgFiles() != null && adData.getImgFiles().size() > 0) {

                        String url = adData.getImgFiles().get(0).getUrl();
                        Picasso.with(activity)
                                .load(url)
                                .transform(new RoundTransformation(0))
                                .into(((ImageView) nativeAdView.findViewById(R.id.native_icon)));
                    } else if (adData.getIconFiles() != null && adData.getIconFiles().size() > 0) {

                        String url = adData.getIconFiles().get(0).getUrl();
                        Picasso.with(activity)
                                .load(url)
                                .transform(new RoundTransformation(0))
                                .into(((ImageView) nativeAdView.findViewById(R.id.native_icon)));
                    }

                    // The logo is loaded without a null check, unlike the image and icon lists.
                    INativeAdFile logoFile = adData.getLogoFile();
                    Picasso.with(activity)
                            .load(logoFile.getUrl())
                            .into(((ImageView) nativeAdView.findViewById(R.id.native_ad)));

                    ((TextView) adContainer.findViewById(R.id.appdesc)).setText(adData.getDesc() == null ? "" : adData.getDesc());
                    ((TextView) adContainer.findViewById(R.id.apptitle)).setText(adData.getTitle() == null ? "" : adData.getTitle());
                    ((TextView) adContainer.findViewById(R.id.native_but)).setText(adData.getClickBnText() == null ? "免费下载" : adData.getClickBnText());

                    //展示广告
                    if (adData != null && adData.isAdValid()) {
                        // The impression is reported only when the SDK says the data is still
                        // valid; otherwise the overlay stays visible without a show event.
                        oppoAd._iAdListeners.sendEvent("原生插屏广告展示");
                        adData.onAdShow(nativeAdView);
                    }
                    oppoAd.hideBanner();
                }
            }
        });
    }

    /**
     * Hides the view, empties the container and takes it off the activity, then clears the static
     * reference. Any exception is printed and dropped.
     */
    public void removeAds() {
        try {
            if (nativeAdView != null) {
                nativeAdView.setVisibility(View.INVISIBLE);
            }
            if (adContainer != null) {
                adContainer.removeAllViews();
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                adContainer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the icon, button and layout views; with data present it reports the click to the
     * SDK and the listeners, then removes the overlay. The owner's counter and banner flag change
     * even when adData is null.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adData != null) {
                adData.onAdClick(v);
                oppoAd._iAdListeners.sendEvent("原生插屏广告点击");

                removeAds();
            }

            oppoAd.interstitialcount++;
            oppoAd.isBannerShow = true;

        }
    };

    /**
     * After removing the overlay it restores a banner: the native banner at (400, 0) when the
     * config key is_Over_Ban is present and true, otherwise the standard banner.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            removeAds();
            oppoAd._iAdListeners.sendEvent("原生插屏广告关闭");

            if (JniBridge.hasKey("is_Over_Ban") && JniBridge.getBoolean("is_Over_Ban")) {
                oppoAd.showNativeBannerAd(400, 0);
            } else {
                oppoAd.showBanner("");
            }

            oppoAd.isBannerShow = true;
        }
    };

    /**
     * Picasso transformation that clips the loaded bitmap to a rounded rectangle of the given
     * corner radius.
     */
    public class RoundTransformation implements Transformation {
        private int radius;

        public RoundTransformation(int radius) {
            this.radius = radius;
        }

        @Override
        public String key() {
            // Picasso uses this key to cache results, so including the radius keeps different
            // radii apart.
            return "round : radius = " + radius;
        }

        @Override
        public Bitmap transform(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap bitmap2 = Bitmap.createBitmap(width, height, bitmap.getConfig());
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bitmap2);
            paint.setAntiAlias(true);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            RectF rectF = new RectF(new Rect(0, 0, width, height));
            // First paints the rounded rectangle filled from the source through the shader; the
            // SRC_IN pass then redraws the source only where that shape is opaque.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            paint.setFilterBitmap(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            // Picasso requires the input bitmap to be recycled when a new one is returned.
            bitmap.recycle();
            return bitmap2;
        }
    }
}
