// Stand-in for the ad SDK's native-ad listener (the real SDK is not served).
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

public interface INativeAdListener {
    void onAdFailed(NativeAdError error);

    void onAdError(NativeAdError error, INativeAdData data);

    void onAdSuccess(List<INativeAdData> list);
}
