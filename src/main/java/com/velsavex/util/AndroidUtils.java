/*
 * Static helpers for reading asset text, vibrating and looking up a string resource by name.
 */
package com.velsavex.util;

import android.content.Context;
import android.os.Vibrator;

import java.io.IOException;
import java.io.InputStream;

/**
 * Android工具类
 */
public class AndroidUtils {
    /**
     * 读取Assets目录下的文本文件
     *
     * @param activity  activity
     * @param assetPath asset路径
     * @return 读取的文本文件
     */
    public static String readAssetText(Context activity, String assetPath) {
        // Stays null when opening or reading the asset throws, so callers get null instead of an
        // exception.
        String result = null;
        InputStream is = null; // 读取文本文件的流

        //通过流的方式读取文本文件
        try {
            is = activity.getResources().getAssets().open(assetPath);
            // The buffer size comes from available(), and a single read fills it; the bytes are
            // decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            result = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 震动
     *
     * @param ms 震动时长，单位是毫秒
     */

    public static void vibrate(Context context, int ms) {
        // 获取Vibrator对象
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        assert vibrator != null;
        vibrator.vibrate(ms);// 设置震动时长
    }

    public static String getStringResource(Context context, String resStr) {
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(resStr, "string", context.getPackageName());
        return context.getResources().getString(id);
    }


}
