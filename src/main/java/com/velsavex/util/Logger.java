/*
 * Logging helper that writes to the "App" tag only when the is_show_log_view config string is
 * "true".
 */
package com.velsavex.util;

import android.util.Log;

import com.velsavex.jni.JniBridge;

/**
 * 日志
 */
public class Logger {

    public static void enableLog() {
        try {
            Log.w("App", "debug: 日志开启....");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印日志
     *
     * @param TAG  TAG
     * @param msgs 日志内容
     */
    public static void log(String TAG, Object... msgs) {
        try {
            // Any exception raised while reading the flag or building the message is printed and
            // dropped.
            String is_show_log_view = JniBridge.getString("is_show_log_view");
            if (is_show_log_view.equals("true")) {
                StringBuilder builder = new StringBuilder();
                builder.append(TAG).append("：");
                for (Object msg : msgs) {
                    builder.append(msg).append("....");
                }
                // Drops the last character of the trailing separator. For example, with tag T and
                // messages a and b, "T：a....b...." becomes "T：a....b...".
                builder.deleteCharAt(builder.length() - 1);
                Log.w("App", builder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
