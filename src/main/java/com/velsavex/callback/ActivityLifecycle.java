/*
 * Lifecycle callbacks for an SDK module; init receives the context together with the params,
 * config and options objects.
 */
package com.velsavex.callback;

import android.content.Context;
import android.content.res.Configuration;

public interface ActivityLifecycle {
    //application
    void onApplication(Context context);
    //attachBaseContext
    void attachBaseContext(Context context);
    //基本的
    void init(Context context, SdkParams params, SdkConfig sdkConfig,SdkOptions sdkOptions);
    void onDestroy();
    void onResume();
    void onPause();
    void onConfigurationChanged(Configuration newConfig);

}
