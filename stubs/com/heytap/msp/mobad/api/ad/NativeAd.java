// Stand-in for the ad SDK's native ad (the real SDK is not served): loading answers one ad whose
// title and description are built from the position id, with no images; it fails through the
// listener for an empty position id.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final String posId;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        String error = MobAdManager.getInstance().loadError(posId);
        if (error != null) {
            listener.onAdFailed(new NativeAdError(-1, error));
            return;
        }
        listener.onAdSuccess(Collections.<INativeAdData>singletonList(new Data()));
    }

    /** One ad of this position. Showing and clicking report to the ad server, which the stand-in has not. */
    private class Data implements INativeAdData {
        @Override
        public List<INativeAdFile> getImgFiles() {
            return null;
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            return null;
        }

        @Override
        public INativeAdFile getLogoFile() {
            return new INativeAdFile() {
                @Override
                public String getUrl() {
                    return null;
                }
            };
        }

        @Override
        public String getTitle() {
            return "广告 " + posId;
        }

        @Override
        public String getDesc() {
            return "广告位 " + posId + " 的原生广告";
        }

        @Override
        public String getClickBnText() {
            return "查看";
        }

        @Override
        public boolean isAdValid() {
            return true;
        }

        @Override
        public void onAdShow(View view) {
        }

        @Override
        public void onAdClick(View view) {
        }
    }
}
