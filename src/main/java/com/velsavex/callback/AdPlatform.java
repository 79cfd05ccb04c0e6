/*
 * Contract for an ad platform module. The game side calls it to show each ad type (interstitial,
 * video, full-screen video, banner, float icon and the native formats) and forwards Android
 * application and activity callbacks through the do-prefixed methods. init supplies the context,
 * the params, the config, the options and an EventListener that reports events, completions and
 * failures back.
 */
package com.velsavex.callback;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdPlatform {

    void init(Context context, SdkParams sdkParams, EventListener eventListener, SdkOptions sdkOptions, SdkConfig sdkConfig);

    void showInterstitial();

    void showVideo();

    void showNativeMoreGame();

    void showFullScreenVideo();

    void hideBanner();

    void showBanner(String position);

    void showFloatIcon(int x, int y);

    void showPrivacyAgreement();

    void initNativeInterstitial();

    void initNativeBanner();

    void gotoYSIntent();

    void gotoMiniGameIntent();

    void doResume();

    void doApplication(Context mContext);

    void doDestroy();

    void doOnTrimMemory();

    void doOnLowMemory();

    void doOnTerminate();

    void doNewIntent(Intent mIntent);

    void doRequestPermissionsResult(int mRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void doActivityResult(int mRequestCode, int mResultCode, @Nullable Intent mData);

    void gameExit();

    void doRestart();

    void doStart();

    void doStop();

    void doPause();

    void doOnConfigurationChanged(Configuration newConfig);

    void mainActivityToSplash();

    void doAttachBaseContext(Context context);
}
