// Stand-in for the game-center SDK's utilities (the real SDK is not served): ending the game
// finishes its activity.
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.content.Context;

public class AppUtil {
    public static void exitGameProcess(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
