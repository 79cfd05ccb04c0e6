/*
 * Checks the framework helpers against the test assets: JniBridge's answers for present and
 * missing configuration keys, KeyValueStore persistence across a re-init, Logger's on/off switch,
 * and AndroidUtils' asset reading, vibration and string lookup.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.velsavex.storage.KeyValueStore;
import com.velsavex.util.AndroidUtils;
import com.velsavex.util.Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JniBridgeTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // init drops any cached configuration, so each test reads config.json afresh on first use.
        JniBridge.init(app);
    }

    @Test
    public void missingKeysAnswerNullOrEmpty() {
        // For a missing key, getConfigString and getConfigArray give null, getString gives "", and
        // hasKey gives false.
        assertNull(JniBridge.getConfigString("no_such_key"));
        assertNull(JniBridge.getConfigArray("no_such_key"));
        assertEquals("", JniBridge.getString("no_such_key"));
        assertFalse(JniBridge.hasKey("no_such_key"));
        assertEquals("video-1", JniBridge.getConfigString("video_pos_id"));
        assertEquals(180, JniBridge.getConfigInt("banner_show_height"));
        assertEquals("app-1", JniBridge.getAdConfig("OppoAd").app_id);
    }

    @Test
    public void keyValueStoreKeepsStringsAcrossStarts() {
        assertEquals("", KeyValueStore.get("never_stored"));
        KeyValueStore.put("ysxy", "true");
        // Re-init acts like a restart. The value survives because it lives in the application's
        // SharedPreferences, not in JniBridge.
        JniBridge.init(app);
        assertEquals("true", KeyValueStore.get("ysxy"));
    }

    @Test
    public void loggerPrintsOnlyWhenShowLogViewIsTrue() throws Exception {
        Logger.log("Ad", "x");
        assertEquals("Ad：x...", ShadowLog.getLogsForTag("App").get(0).msg);
        // With is_show_log_view set to "false", the next log line is dropped. The count then
        // rising to 2 shows that enableLog writes a line of its own.
        TestConfig.config().put("is_show_log_view", "false");
        Logger.log("Ad", "y");
        assertEquals(1, ShadowLog.getLogsForTag("App").size());
        Logger.enableLog();
        assertEquals(2, ShadowLog.getLogsForTag("App").size());
    }

    @Test
    public void androidUtilsReadAssetsVibrateAndFindStrings() {
        assertTrue(AndroidUtils.readAssetText(app, JniBridge.CONFIG_FILE).contains("\"video_pos_id\""));
        // A missing asset reads as null rather than throwing.
        assertNull(AndroidUtils.readAssetText(app, "missing.txt"));
        AndroidUtils.vibrate(app, 300);
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("file:///android_asset/privacy.html", AndroidUtils.getStringResource(app, "privacy_url"));
    }
}
