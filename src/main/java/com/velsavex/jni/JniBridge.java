package com.velsavex.jni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.velsavex.configs.AdConfig;
import com.velsavex.configs.AppConfig;
import com.velsavex.util.AndroidUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The framework's bridge for the ad platforms: the configuration in assets/config.json, messages,
 * ad views and activities. The game hands it its Context with init before anything else.
 */
public class JniBridge {
    public static final String CONFIG_FILE = "config.json";

    private static Context context;
    private static JSONObject config;

    /**
     * Called by the game first; the configuration is read again from this context's assets.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        config = null;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isPrepared() {
        return config != null;
    }

    public static void prepare() {
        try {
            config = new JSONObject(AndroidUtils.readAssetText(context, CONFIG_FILE));
        } catch (JSONException e) {
            throw new IllegalStateException(CONFIG_FILE + " is not valid JSON", e);
        }
    }

    private static JSONObject config() {
        if (!isPrepared()) {
            prepare();
        }
        return config;
    }

    public static boolean hasConfigKey(String key) {
        return config().has(key);
    }

    public static boolean hasKey(String key) {
        return hasConfigKey(key);
    }

    /**
     * null for a missing key.
     */
    public static String getConfigString(String key) {
        return hasConfigKey(key) ? config().optString(key) : null;
    }

    /**
     * "" for a missing key.
     */
    public static String getString(String key) {
        return config().optString(key);
    }

    public static int getConfigInt(String key) {
        return config().optInt(key);
    }

    public static boolean getBoolean(String key) {
        return config().optBoolean(key);
    }

    /**
     * null for a missing key.
     */
    public static JSONArray getConfigArray(String key) {
        return config().optJSONArray(key);
    }

    public static AppConfig getConfig() {
        JSONObject app = config().optJSONObject("app");
        AppConfig appConfig = new AppConfig();
        appConfig.adName = app.optString("adName");
        appConfig.screenOrientation = app.optString("screenOrientation");
        return appConfig;
    }

    public static AppConfig getAppConfig() {
        return getConfig();
    }

    /**
     * The section of the platform called name.
     */
    public static AdConfig getAdConfig(String name) {
        JSONObject platform = config().optJSONObject(name);
        AdConfig adConfig = new AdConfig();
        adConfig.app_id = platform.optString("app_id");
        adConfig.appSecret = platform.optString("appSecret");
        adConfig.isLogin = platform.optBoolean("isLogin");
        return adConfig;
    }

    public static void showMessage(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds view to the activity's content at the bottom centre.
     */
    public static void addAdView(Context activity, View view, int width, int height) {
        ((Activity) activity).addContentView(view, new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public static void startActivityByName(Activity activity, String className) {
        activity.startActivity(new Intent().setClassName(activity, className));
    }
}
