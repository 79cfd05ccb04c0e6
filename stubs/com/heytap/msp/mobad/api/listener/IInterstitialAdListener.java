// Stand-in for the ad SDK's interstitial listener (the real SDK is not served): the same callbacks
// as the banner's.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener extends IBannerAdListener {
}
