// Stand-in for the ad SDK's native-ad file (the real SDK is not served).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
