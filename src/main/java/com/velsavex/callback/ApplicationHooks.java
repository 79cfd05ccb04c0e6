/*
 * Hooks for application creation and termination, plus configuration setup.
 */
package com.velsavex.callback;

import android.content.Context;

public interface ApplicationHooks {
    void init(Context mContext, SdkConfig sdkConfig,SdkOptions sdkOptions);
    void onCreate(Context mContext);
    void onTerminate(Context mContext);

}
