/*
 * Lifecycle callbacks for an SDK module; its init takes only a context and config.
 */
package com.velsavex.callback;

import android.content.Context;
import android.content.res.Configuration;

public interface AppLifecycle {
    //application
    void onApplication(Context context);
    //attachBaseContext
    void attachBaseContext(Context context);
    //基本的
    void init(Context context, SdkConfig sdkConfig);
    void onDestroy();
    void onResume();
    void onPause();
    void onConfigurationChanged(Configuration newConfig);

}
