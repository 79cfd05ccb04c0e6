/*
 * Drives OppoAd end to end through ExampleGame under Robolectric. Every test starts from a freshly
 * set-up game activity and triggers an ad or game-center call. It then checks what the game
 * received in its events list, the visible screen text, the latest toast, logs, dialogs and
 * started intents. Configuration is changed through TestConfig.config() before the call it should
 * affect. The age-check answer is chosen with the player.age system property before restarting.
 * Timed work such as video playback is advanced by idling the main looper.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.velsavex.example.ExampleGame;
import com.velsavex.example.ExampleRun;
import com.velsavex.jni.TestConfig;
import com.velsavex.storage.KeyValueStore;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each job through OppoAd as ExampleGame wires it, on the ad and game-center stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoAdTest {
    /**
     * The controller is kept so doDestroyDestroysBannerAndVideo can run the activity's destroy
     * step.
     */
    private ActivityController<ExampleGame> controller;
    private ExampleGame game;

    @Before
    public void setUp() {
        // Every test body runs after onCreate, so login, the permission request, the age check and
        // the privacy dialog have already happened.
        start();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps an age set in one test from changing the next test's
        // start-up.
        System.clearProperty("player.age");
    }

    private void start() {
        // setup runs create, start and resume, so OppoAd is fully initialised before the test body
        // runs.
        controller = Robolectric.buildActivity(ExampleGame.class).setup();
        game = controller.get();
    }

    /**
     * Advances the main looper's clock by ms and runs any delayed tasks that fall due in that
     * time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the visible, non-empty texts of the whole activity window in depth-first order.
     */
    private List<String> screen() {
        return ExampleRun.texts(game.getWindow().getDecorView(), new ArrayList<String>());
    }

    /**
     * Uses a prefix match because failure events carry a code and message after a fixed start.
     */
    private boolean sent(String prefix) {
        return game.events.stream().anyMatch(e -> e.startsWith(prefix));
    }

    private void click(String text) {
        // If no view shows exactly this text, find returns null and the test fails with a
        // NullPointerException.
        ExampleRun.find(game.getWindow().getDecorView(), text).performClick();
    }

    private String startedAction() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void startLogsLoginAsksPermissionsChecksAgeAndOpensPrivacyDialog() throws Exception {
        assertTrue(ShadowLog.getLogsForTag("App").stream().anyMatch(l -> l.msg.contains(">>>>:可以登陆")));
        assertTrue(Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        assertEquals("已实名且已成年，尽情玩游戏吧~", ShadowToast.getTextOfLatestToast());
        // alertd is static, so this checks the privacy dialog created by the latest start.
        assertTrue(OppoAd.alertd.isShowing());

        // Turning isLogin on and repeating doApplication must switch the log to the other login
        // message.
        TestConfig.config().getJSONObject("OppoAd").put("isLogin", true);
        game.ad.doApplication(game.getApplication());
        assertTrue(ShadowLog.getLogsForTag("App").stream().anyMatch(l -> l.msg.contains(">>>>:不可以登陆")));
    }

    @Test
    public void ageCheckAnswersUnderageUnverifiedAndRefused() {
        // Each start() builds a new game after the property is set. "16" is underage, ""
        // (unverified) keeps the game running, and "refused" finishes it.
        System.setProperty("player.age", "16");
        start();
        assertEquals("已实名但未成年", ShadowToast.getTextOfLatestToast());
        System.setProperty("player.age", "");
        start();
        assertFalse(game.isFinishing());
        System.setProperty("player.age", "refused");
        start();
        assertTrue(game.isFinishing());
    }

    @Test
    public void privacyAgreeStoresAndDismisses() {
        // The stored value is blanked first, so the "true" checked below can only come from the
        // agree click.
        KeyValueStore.put("ysxy", "");
        OppoAd.alertd.findViewById(R.id.dialog_yes).performClick();
        assertEquals("true", KeyValueStore.get("ysxy"));
        assertFalse(OppoAd.alertd.isShowing());
        // A fresh start now finds the agreement stored and must not show the dialog again.
        start();
        assertFalse(OppoAd.alertd.isShowing());
    }

    @Test
    public void privacyDisagreeFinishesTheGame() {
        game.ad.showPrivacyAgreement();
        OppoAd.alertd.findViewById(R.id.text5).performClick();
        OppoAd.alertd.findViewById(R.id.dialog_no).performClick();
        assertTrue(game.isFinishing());
        // The declined dialog is kept to prove that a restart builds a new one and shows it again.
        AlertDialog declined = OppoAd.alertd;
        start();
        assertNotSame(declined, OppoAd.alertd);
        assertTrue(OppoAd.alertd.isShowing());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        // Drains intents started during setup, so the next one read comes from the link click.
        shadowOf(game).getNextStartedActivity();
        OppoAd.alertd.findViewById(R.id.text5).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // privacy_url resolves to the packaged asset page in the test resources.
        assertEquals("file:///android_asset/privacy.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void showBannerShowsTheDefaultBannerAndHideBannerRemovesIt() {
        game.ad.showBanner("");
        assertTrue(screen().contains("广告 banner-1"));
        click("广告 banner-1");
        // Comparing against the full list also shows that start-up sent no events.
        assertEquals(Arrays.asList("调用Banner广告", "默认Banner广告展示成功", "默认Banner广告点击"), game.events);
        game.ad.hideBanner();
        assertFalse(screen().contains("广告 banner-1"));
    }

    @Test
    public void bannerAndInterstitialFailuresAreReported() throws Exception {
        // Empty slot ids make both the default banner and the default interstitial fail.
        TestConfig.config().put("banner_pos_id", "").put("intersititia_pos_id", "");
        game.ad.showBanner("");
        game.ad.showInterstitial();
        assertTrue(sent("默认Banner广告失败"));
        assertTrue(sent("默认插屏广告失败"));
        game.ad.showBanner("");
        // A failed banner does not stop the next showBanner call from being made, so the call
        // event appears twice.
        assertEquals(2, game.events.stream().filter(e -> e.equals("调用Banner广告")).count());
    }

    @Test
    public void showInterstitialBlocksBannersUntilClicked() {
        // While the interstitial is up, showBanner sends nothing. Clicking it counts one
        // interstitial and sets isBannerShow, and banners work again only after it is closed.
        game.ad.showInterstitial();
        assertTrue(screen().contains("插屏广告 interstitial-1"));
        game.ad.showBanner("");
        assertFalse(game.events.contains("调用Banner广告"));
        click("插屏广告 interstitial-1");
        assertEquals(1, game.ad.interstitialcount);
        assertTrue(game.ad.isBannerShow);
        click("关闭");
        game.ad.showBanner("");
        assertTrue(game.events.contains("调用Banner广告"));
    }

    @Test
    public void nativeInterstitialShowsSlotZeroAndClickCloses() throws Exception {
        // Makes the native interstitial the first choice for showInterstitial.
        TestConfig.config().put("intersititial_first_ad", "native");
        game.ad.showInterstitial();
        assertTrue(screen().containsAll(Arrays.asList("广告 native-interstitial-1", "广告位 native-interstitial-1 的原生广告")));
        assertTrue(game.events.contains("原生插屏广告展示"));
        click("查看");
        assertTrue(game.events.contains("原生插屏广告点击"));
        // Clicking the card both reports the click and removes the card.
        assertFalse(screen().contains("广告 native-interstitial-1"));
        assertEquals(1, game.ad.interstitialcount);
    }

    @Test
    public void nativeInterstitialFallsBackAndRunsOutOfSlots() throws Exception {
        // The first slot id is empty and must fail, so the second slot is shown. Landscape
        // orientation makes the card 480 dp wide, compared in pixels with a tolerance of 1.
        TestConfig.config().put("native_intersititial_pos_id", new JSONArray("['', 'native-interstitial-2']"));
        TestConfig.config().getJSONObject("app").put("screenOrientation", "landscape");
        game.ad.initNativeInterstitial();
        game.ad.showNativeInterstitialAd(0);
        assertTrue(sent("原生插屏广告失败"));
        assertTrue(screen().contains("广告 native-interstitial-2"));
        View card = game.findViewById(R.id.native_layout);
        assertEquals(480 * game.getResources().getDisplayMetrics().density, card.getLayoutParams().width, 1);
        click("关闭");
        // Index 2 is past both configured slots, so only the no-data event is sent.
        game.ad.showNativeInterstitialAd(2);
        assertTrue(game.events.contains("原生插屏广告暂无数据"));
    }

    @Test
    public void closingNativeInterstitialShowsABanner() throws Exception {
        // By default, closing the native interstitial shows a default banner. With is_Over_Ban set
        // to true, closing shows a native banner instead.
        game.ad.showNativeInterstitialAd(0);
        click("关闭");
        assertTrue(game.events.containsAll(Arrays.asList("原生插屏广告关闭", "默认Banner广告展示成功")));
        TestConfig.config().put("is_Over_Ban", true);
        game.ad.showNativeInterstitialAd(0);
        click("关闭");
        assertTrue(game.events.contains("原生Banner广告展示"));
    }

    @Test
    public void nativeBannerShowsAtTheConfiguredHeightAndHides() throws Exception {
        // banner_show_height 240 must reach the banner's layout height unchanged.
        TestConfig.config().put("banner_first_ad", "native").put("banner_show_height", 240);
        game.ad.showBanner("");
        assertTrue(screen().contains("广告 native-banner-1"));
        assertEquals(240, game.findViewById(R.id.native_layout).getLayoutParams().height);
        click("查看");
        assertTrue(game.events.containsAll(Arrays.asList("原生Banner广告展示", "原生Banner广告点击")));
        game.ad.hideBanner();
        // hideBanner removes the native banner from the window, so the lookup finds nothing.
        assertNull(game.findViewById(R.id.native_layout));
    }

    @Test
    public void nativeBannerFallsBackAndRunsOutOfSlots() throws Exception {
        // Same fallback as the native interstitial test: an empty first slot, a working second
        // slot, and index 2 past the end, all at height 180.
        TestConfig.config().put("native_banner_pos_id", new JSONArray("['', 'native-banner-2']"));
        game.ad.initNativeBanner();
        game.ad.showNativeBannerAd(180, 0);
        assertTrue(sent("原生Banner广告失败"));
        assertTrue(screen().contains("广告 native-banner-2"));
        game.ad.showNativeBannerAd(180, 2);
        assertTrue(game.events.contains("原生Banner广告暂无数据"));
    }

    @Test
    public void showVideoAndFullScreenVideoCompleteAfterPlaying() {
        // Completion arrives only after playback time passes. Idling 5000 ms after each call
        // yields two completions.
        game.ad.showVideo();
        assertFalse(game.events.contains("complete Video"));
        idle(5000);
        game.ad.showFullScreenVideo();
        idle(5000);
        assertEquals(2, game.events.stream().filter(e -> e.equals("complete Video")).count());
    }

    @Test
    public void videoFailsWithoutAdOrWhenClosedEarly() throws Exception {
        // Closing before the end reports an unfinished-video failure. An empty video slot reports
        // a no-ad failure and never completes, even after waiting.
        game.ad.showVideo();
        click("关闭");
        assertTrue(game.events.contains("fail Video 视频未播放完成,请看完视频！"));
        TestConfig.config().put("video_pos_id", "");
        game.ad.showVideo();
        assertTrue(game.events.contains("fail Video 暂无视频广告"));
        idle(5000);
        assertFalse(game.events.contains("complete Video"));
    }

    @Test
    public void gameCenterCalls() {
        // Drains the start-up intents so startedAction reads the game-center intent.
        shadowOf(game).getNextStartedActivity();
        game.ad.showNativeMoreGame();
        assertEquals("android.intent.action.VIEW gamecenter://moregames", startedAction());
        game.ad.doGetTokenAndSsoid();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"ssoid\":\"ssoid-1\""));
        game.ad.gameExit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the posted work is needed before isFinishing reflects the dialog choice. The
        // negative button keeps the game running; the positive button finishes it.
        idle(0);
        assertFalse(game.isFinishing());
        game.ad.gameExit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void storeAndMiniGameLinks() {
        shadowOf(game).getNextStartedActivity();
        game.ad.gotoYSIntent();
        assertEquals("android.intent.action.VIEW market://details?id=com.velsavex.hpryxscj.nearme.gamecenter", startedAction());
        game.ad.gotoMiniGameIntent();
        assertEquals("android.intent.action.VIEW hap://game/com.velsavex.hcxssfr.kyx.nearme.gamecenter", startedAction());
    }

    @Test
    public void mainActivityToSplashShowsTheSplashThenFinishes() {
        shadowOf(game).getNextStartedActivity();
        // The splash shows only the application label and finishes itself once SHOW_MS has passed.
        game.ad.mainActivityToSplash();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("示例游戏"), ExampleRun.texts(splash.getWindow().getDecorView(), new ArrayList<String>()));
        idle(SplashActivity.SHOW_MS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void doDestroyDestroysBannerAndVideo() {
        game.ad.showBanner("");
        game.ad.showVideo();
        // Destroy runs ExampleGame.onDestroy and so doDestroy. The banner disappears and the
        // pending video completion is never delivered.
        controller.destroy();
        assertFalse(screen().contains("广告 banner-1"));
        idle(5000);
        assertFalse(game.events.contains("complete Video"));
    }
}
