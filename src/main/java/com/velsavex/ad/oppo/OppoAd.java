/*
 * Connects a game to a mobile ad SDK and a game-center SDK through the AdPlatform callbacks, and
 * reports ad outcomes to an EventListener. doApplication must run before init, because it loads
 * adConfig and init reads adConfig.app_id. init requests missing permissions, starts the ad SDK,
 * checks real-name age and shows the privacy dialog. Banner, interstitial and reward-video
 * requests each create a fresh SDK ad object and destroy the previous one. The isBannerShow flag
 * is shared between interstitials and banners, so no banner is requested while an interstitial is
 * pending.
 */
package com.velsavex.ad.oppo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.velsavex.callback.AdPlatform;
import com.velsavex.callback.EventListener;
import com.velsavex.callback.SdkConfig;
import com.velsavex.callback.SdkOptions;
import com.velsavex.callback.SdkParams;
import com.velsavex.configs.AdConfig;
import com.velsavex.jni.JniBridge;
import com.velsavex.storage.KeyValueStore;
import com.velsavex.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OppoAd implements AdPlatform{
    private   String name = "OppoAd";
    private  boolean isShowInterstitial = false;
    /**
     * Holds the Context given to init and is cast to Activity in many places, so it must be an
     * Activity.
     */
    private Context _app = null;
    /**
     * Receives the sendEvent, doFail and doComplete reports. It is null until init runs, and every
     * ad callback dereferences it.
     */
    public  EventListener _iAdListeners = null;
    /**
     * Filled only by doApplication from JniBridge.getAdConfig(name). init and login read it and
     * assume it is already set.
     */
    private AdConfig adConfig = null;
    /**
     * Reset to 0 in init and incremented on each click of a standard or native interstitial.
     */
    public int interstitialcount = 0;
    /**
     * Starts true, so the first showBanner call proceeds before any interstitial has been
     * requested.
     */
    public boolean isBannerShow=true;

    //激励视频对象
    private RewardVideoAd mRewardVideoAd=null;
    //插屏广告对象
    private InterstitialAd mInterstitialAd=null;
    //原生banner广告对象
    private NativeBannerAd nativeBannerAd=null;
//Banner广告对象
    private BannerAd mBannerAd=null;
    //原生banner广告容器
    private List<NativeBannerAd> bannerList=null;
    /**
     * Created by initNativeInterstitial in the same order as the configured position ids, and
     * indexed by showNativeInterstitialAd.
     */
    private List<NativeInterstitial> interstitialList=null;

    /**
     * Holds the view of the current default banner. It is set to null whenever that banner is
     * destroyed.
     */
    private View adView = null;
    RelativeLayout rootContainer = null;

    /**
     * Static, so the dialog's "yes" handler can reach the dialog that builder.show() returned.
     */
    static AlertDialog alertd = null;

    /*隐私政策弹框*/
    public void showDialogYsxy(){
        Log.w(JniBridge.getAppConfig().adName,"showDialogYsxy: "+ KeyValueStore.get("ysxy").equals("true"));
        // The dialog is built only until the player agrees, which stores "ysxy" as "true".
        if(!KeyValueStore.get("ysxy").equals("true")) {
// 初始化自定义布局
            AlertDialog.Builder builder = new AlertDialog.Builder(_app);
            // The layout is inflated with a null parent because the AlertDialog hosts it through
            // setView.
            View view = ((Activity) _app).getLayoutInflater().inflate(R.layout.ysxy_layout, null);
// 设置 TextView 的点击事件
            TextView tv = view.findViewById(R.id.yszc).findViewById(R.id.text5);
            tv.setClickable(true);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 查看隐私政策
                    Intent intent = new Intent();
                    // Opens WebActivity with an explicit intent to display the policy text.
                    intent.setClass(_app, WebActivity.class);
                    _app.startActivity(intent);
                    Log.w(JniBridge.getAppConfig().adName,"showDialogYsxy: 查看隐私政策 ");
                }
            });
            TextView dialog_no = view.findViewById(R.id.dialog_no);
            dialog_no.setClickable(true);
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining finishes the activity and stores nothing, so the dialog will
                    // appear again on the next init.
                    Log.w(JniBridge.getAppConfig().adName,"showDialogYsxy: 不同意隐私政策 退出游戏 ");
                    ((Activity) _app).finish();
                }
            });

            Button dialog_yes = view.findViewById(R.id.dialog_yes);
            dialog_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The consent flag is written before dismiss, and only when the dialog
                    // reference exists.
                    if (alertd != null) {
                        KeyValueStore.put("ysxy","true");
                        alertd.dismiss();
                    }
                    Log.w(JniBridge.getAppConfig().adName,"showDialogYsxy: 同意隐私政策继续游戏 ");
                }
            });

            builder.setView(view); // 添加自定义布局
            // show() both displays the dialog and returns the instance that the "yes" handler
            // needs to dismiss it.
            alertd = builder.show(); // 显示对话框
        }
    }

    @Override
    public void mainActivityToSplash() {
        // Launches the splash activity by its fully qualified class name through JniBridge.
        JniBridge.startActivityByName((Activity) _app, "com.velsavex.ad.oppo.SplashActivity");
    }
     /*初始化*/

    @Override
    public void init(final Context act, SdkParams sdkParams, EventListener AdListeners, SdkOptions sdkOptions, SdkConfig sdkConfig) {
        Logger.log(JniBridge.getAppConfig().adName,">>>init:初始化oppoad");
        // _app must be assigned before checkAndRequestPermissions, which passes it to every
        // permission check.
        _app = act;
        _iAdListeners = AdListeners;
        interstitialcount =0;

        // Permissions are requested before the SDK init, but the call does not wait for the user's
        // answer.
        checkAndRequestPermissions();

        //初始化SDK
        InitParams initParams = new InitParams.Builder()
                .setDebug(true)
                .build();
        // adConfig.app_id is read here, so doApplication must already have loaded adConfig.
        MobAdManager.getInstance().init(act, adConfig.app_id, initParams);

        /*防沉迷功能*/
        getVerifiedInfo();

        // The privacy dialog opens during init until the player agrees through its "yes" button.
        showDialogYsxy();
    }

    /*======================申请权限=========================*/
    public static final int REQUEST_PERMISSIONS_CODE = 100;

    private static List<String> mNeedRequestPMSList = new ArrayList<String>();

    private void checkAndRequestPermissions() {
        // The list is static, so it is cleared first to keep entries from earlier calls out of the
        // new request.
        mNeedRequestPMSList.clear();
        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.INTERNET);
        }
        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // All missing permissions go out in one request under REQUEST_PERMISSIONS_CODE. The
        // answers reach doRequestPermissionsResult, which ignores them.
        if (mNeedRequestPMSList.size() != 0) {
            String[] pmsArray = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(pmsArray);
            ActivityCompat.requestPermissions((Activity) _app, pmsArray, REQUEST_PERMISSIONS_CODE);
        }
    }

    /*===================oppo登录====================*/
    private void doLogin() {
        // Login is the first step of a chain: a successful login fetches the token and ssoid, and
        // those are then used to fetch user info.
        GameCenterSDK.getInstance().doLogin(_app, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                Logger.log(JniBridge.getAppConfig().adName,">>>>doLogin：登陆成功:  arg0："+resultMsg);
                JniBridge.showMessage("登陆成功！");
                doGetTokenAndSsoid();
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                JniBridge.showMessage("登陆失败！");
                Logger.log(JniBridge.getAppConfig().adName,">>>>doLogin：登陆失败:  arg0："+resultMsg+"  arg1:"+ resultCode);
            }
        });
    }

    public void doGetTokenAndSsoid() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                try {
                    Logger.log(JniBridge.getAppConfig().adName,">>>>doGetTokenAndSsoid成功:  resultMsg："+resultMsg);
                    // resultMsg must be JSON with "token" and "ssoid" keys. A missing key throws
                    // JSONException, which is caught here, so the user-info step is skipped.
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    String token = jsonObject.getString("token");
                    String ssoid = jsonObject.getString("ssoid");
                    doGetUserInfoByCpClient(token,ssoid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int resultCode) {
                Logger.log(JniBridge.getAppConfig().adName,">>>>doGetTokenAndSsoid失败:  content："+msg+"   resultCode:"+ resultCode);
            }
        });
    }

    public void loginOut() {

    }

    /*检查是否允许登录*/
    public void login() {
        // Both branches only write a log line and neither starts a login. Note that a false
        // isLogin logs the "可以登陆" (login allowed) message.
        if (!adConfig.isLogin) {
            Logger.log(JniBridge.getAppConfig().adName,">>>>:可以登陆");
        } else {
            Logger.log(JniBridge.getAppConfig().adName,">>>>:不可以登陆");
        }
    }

    private void doGetUserInfoByCpClient(String token, String ssoid) {
        // The token and ssoid from doGetTokenAndSsoid are wrapped in a ReqUserInfoParam, and a
        // successful result is shown to the player as a raw message.
        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token, ssoid), new ApiCallback() {

            @Override
            public void onSuccess(String resultMsg) {
                Logger.log(JniBridge.getAppConfig().adName,">>>>doGetUserInfoByCpClient成功:  resultMsg："+resultMsg);
                JniBridge.showMessage(resultMsg);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                Logger.log(JniBridge.getAppConfig().adName,">>>>doGetUserInfoByCpClient失败:  resultMsg："+resultMsg+"  resultCode:"+ resultCode);
            }
        });
    }

    private void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                try {
                    // The SDK result is parsed as an age. "17" shows the under-age message and
                    // "18" shows the adult one. Non-numeric text throws and is only logged.
                    int age = Integer.parseInt(resultMsg);
                    Logger.log(JniBridge.getAppConfig().adName,">>>>实名认证防成谜:  age："+age);
                    if (age < 18){
                        JniBridge.showMessage("已实名但未成年");
                    }else{
                        JniBridge.showMessage("已实名且已成年，尽情玩游戏吧~");
                    }
                } catch (Exception e) {
                    Logger.log(JniBridge.getAppConfig().adName,">>>>年龄解析失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // Only two failure codes are handled: 1012 is just logged, and 1013 ends the game
                // process. Any other code is ignored.
                if (resultCode == 1012){
                    Logger.log(JniBridge.getAppConfig().adName,">>>>防沉迷认证失败还可以继续游戏：   resultMsg："+resultMsg+"   resultCode:"+ resultCode);
                }else if(resultCode == 1013){
                    Logger.log(JniBridge.getAppConfig().adName,">>>>防沉迷认证失败退出游戏：   resultMsg："+resultMsg+"   resultCode:"+ resultCode);
                    AppUtil.exitGameProcess(_app);
                }
            }
        });
    }


    /*=====================OPPO原生插屏==========================*/
    @Override
    public void initNativeInterstitial(){
        Logger.log(JniBridge.getAppConfig().adName,">>>>初始化原生插屏");
        // Each call builds a new list, dropping the ad objects from any earlier call.
        interstitialList = new ArrayList<>();
        JSONArray ar = JniBridge.getConfigArray("native_intersititial_pos_id");
        if (ar!=null)
        {
            for (int i =0;i<ar.length();i++)
            {
                // If an array element is not a String, the cast throws, the exception is printed,
                // and this preset id is used for that slot.
                String native_interstitial_pos_id="1234";
                try {
                    native_interstitial_pos_id = (String)ar.get(i);
                    Logger.log(JniBridge.getAppConfig().adName,"initNativeInterstitial: "+native_interstitial_pos_id);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            // The loop index is passed in, so each ad object knows its position in the configured
            // list.
            NativeInterstitial ninst = new NativeInterstitial(this, (Activity)_app, native_interstitial_pos_id, i);
            interstitialList.add(ninst);
            }
        }

    }

    public void showNativeInterstitialAd(int i){
        Logger.log(JniBridge.getAppConfig().adName,">>>>调用原生插屏:   i:"+i);
        // The index is checked against the list size. With two configured ids, i = 2 or a list
        // that was never initialised leads to the "no data" event instead.
        if (interstitialList!=null && interstitialList.size() > i)
        {
            interstitialList.get(i).loadAd();
        }else
        {
            Logger.log(JniBridge.getAppConfig().adName,">>>>原生插屏广告暂无数据....");
            _iAdListeners.sendEvent("原生插屏广告暂无数据");
        }
    }
    /*OPPO激励视频*/

    private void initDataVideo() {
        // Any earlier reward ad is destroyed before it is replaced, so each showVideo call works
        // with one live instance.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        // The position id is read from config each time, so a config change applies to the next
        // showVideo.
        mRewardVideoAd = new RewardVideoAd(_app, JniBridge.getConfigString("video_pos_id"), new IRewardVideoAdListener() {
            @Override
            public void onAdClick(long l) {
                Logger.log(JniBridge.getAppConfig().adName,">>>>视频onAdClick: "+l);
            }

            @Override
            public void onAdFailed(int i, String s) {
                Logger.log(JniBridge.getAppConfig().adName,">>>>视频onAdFailed: i"+i+" s:"+s);

            }

            @Override
            public void onAdFailed(String s) {
                Logger.log(JniBridge.getAppConfig().adName,">>>>视频onAdFailed: ");
                // A load failure is reported to the game as a failed "Video" request, and also
                // sent as an event with the SDK message attached.
                _iAdListeners.doFail("Video","暂无视频广告");
                _iAdListeners.sendEvent("暂无视频广告"+s);
            }

            @Override
            public void onAdSuccess() {
                // The ad is played as soon as loading succeeds. If isReady() is false at that
                // point, nothing is shown and no event is sent.
                if (mRewardVideoAd.isReady())
                {
                    mRewardVideoAd.showAd();
                }
                Logger.log(JniBridge.getAppConfig().adName,">>>>视频onAdSuccess: ");
            }

            @Override
            public void onLandingPageClose() {
                Logger.log(JniBridge.getAppConfig().adName,">>>>视频onLandingPageClose: ");
                // The reward is granted when the landing page closes, not in onReward or
                // onVideoPlayComplete, which only log.
                _iAdListeners.sendEvent("视频广告播放成功发奖励");
                _iAdListeners.doComplete("Video");
            }

            @Override
            public void onLandingPageOpen() {
                Logger.log(JniBridge.getAppConfig().adName,">>>>视频onLandingPageOpen: ");

            }

            @Override
            public void onReward(Object... objects) {
                Logger.log(JniBridge.getAppConfig().adName,">>>>视频onReward: ");

            }

            @Override
            public void onVideoPlayClose(long l) {
                Logger.log(JniBridge.getAppConfig().adName,">>>>视频onVideoPlayClose: "+l);
                // Closing the video is reported as a failed "Video" request, telling the player to
                // watch to the end.
                _iAdListeners.doFail("Video","视频未播放完成,请看完视频！");
            }

            @Override
            public void onVideoPlayComplete() {
                Logger.log(JniBridge.getAppConfig().adName,">>>>视频onVideoPlayComplete: ");

            }

            @Override
            public void onVideoPlayError(String s) {
                Logger.log(JniBridge.getAppConfig().adName,"视频onVideoPlayError: "+s);

            }

            @Override
            public void onVideoPlayStart() {
                Logger.log(JniBridge.getAppConfig().adName,">>>>视频onVideoPlayStart: ");

            }
        });
        // Loading starts right after the object is created. Display happens later, inside
        // onAdSuccess.
        loadVideo();
    }

    private void loadVideo() {
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }


    /*OPPO 调用视频广告*/
    @Override
    public  void showVideo(){
        _iAdListeners.sendEvent("调用视频广告");
        Logger.log(JniBridge.getAppConfig().adName,">>>>showVideo :"+ JniBridge.getConfigString("video_pos_id") );
        // Every call recreates and reloads the ad, so nothing is preloaded ahead of the request.
        initDataVideo();
    }

    /*OPPO插屏*/
    private void loadInsertscreen() {
        // While this flag is false, showBanner does nothing. A click, a close or a failure of this
        // interstitial sets it back to true.
        isBannerShow =false;
        // The interstitial position id is read from the "intersititia_pos_id" key, spelled exactly
        // as it appears here.
        Logger.log(JniBridge.getAppConfig().adName,">>>>intersititia_pos_id :"+JniBridge.getConfigString("intersititia_pos_id"));
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        // The ad is rebuilt each time, with the previous one destroyed just above.
        mInterstitialAd = new InterstitialAd((Activity) _app, JniBridge.getConfigString("intersititia_pos_id"));
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdClick() {
                isBannerShow=true;
                Logger.log(JniBridge.getAppConfig().adName,">>>>插屏onAdClick: ");
                interstitialcount++;
                _iAdListeners.sendEvent("默认插屏广告点击");
            }

            @Override
            public void onAdClose() {
                isBannerShow=true;
                Logger.log(JniBridge.getAppConfig().adName,">>>>插屏onAdClose: ");

            }

            @Override
            public void onAdFailed(int i, String s) {
                isBannerShow=true;
                Logger.log(JniBridge.getAppConfig().adName,">>>>插屏onAdFailed: i"+i+" s: "+s);
                _iAdListeners.sendEvent("默认插屏广告失败;广告id="+s+"errorCode="+i);
            }

            @Override
            public void onAdFailed(String s) {
                isBannerShow=true;
                Logger.log(JniBridge.getAppConfig().adName,">>>>插屏onAdFailed: "+s);

            }

            @Override
            public void onAdReady() {
                Logger.log(JniBridge.getAppConfig().adName,">>>>插屏onAdReady: ");
                // The interstitial is shown as soon as it is ready, so loading and showing happen
                // in a single request.
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdShow() {
                Logger.log(JniBridge.getAppConfig().adName,">>>>插屏onAdShow: ");
            }
        });
        mInterstitialAd.loadAd();
    }

    /*插屏广告*/
    @Override
    public  void showInterstitial(){
        Logger.log(JniBridge.getAppConfig().adName,">>>>调用插屏广告");
        // JniBridge is prepared on demand before any interstitial work starts.
        if (!JniBridge.isPrepared()){
            JniBridge.prepare();
        }
        // The default banner is destroyed before an interstitial is shown, and adView is cleared
        // along with it.
        if (mBannerAd != null){
            mBannerAd.destroyAd();
            adView = null;
        }

        _iAdListeners.sendEvent("调用插屏广告");
        String interstitial_first_ad=JniBridge.getConfigString("intersititial_first_ad");

        // "native" shows native interstitial 0. "default", null, or any other value falls back to
        // the standard interstitial.
        if (interstitial_first_ad != null && interstitial_first_ad.equals("native")) {
            showNativeInterstitialAd(0);
        }else if(interstitial_first_ad != null && interstitial_first_ad.equals("default")){
            loadInsertscreen();
        }else {
            loadInsertscreen();
        }
    }

    /*========================OPPO  banner广告===================*/
    private void loadBanner() {
        Logger.log(JniBridge.getAppConfig().adName,">>>>:调用小游戏banner");
        Logger.log(JniBridge.getAppConfig().adName,">>>>banner_pos_id :"+JniBridge.getConfigString("banner_pos_id"));
        // A new BannerAd is created on every call. Callers destroy the previous one first.
        mBannerAd = new BannerAd((Activity) _app,JniBridge.getConfigString("banner_pos_id"));
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdClick() {
                _iAdListeners.sendEvent("默认Banner广告点击");
                Logger.log(JniBridge.getAppConfig().adName,">>>>banner....onAdClick: ");
            }

            @Override
            public void onAdClose() {
                Logger.log(JniBridge.getAppConfig().adName,">>>>banner....onAdClose: ");
            }

            @Override
            public void onAdFailed(int i, String s) {
                _iAdListeners.sendEvent("默认Banner广告失败;广告id="+s+"errorCode="+i);
                Logger.log(JniBridge.getAppConfig().adName,">>>>banner....onAdFailed: i"+i+" s:"+s);
            }

            @Override
            public void onAdFailed(String s) {
                Logger.log(JniBridge.getAppConfig().adName,">>>>banner....onAdFailed: "+s);
            }

            @Override
            public void onAdReady() {
                Logger.log(JniBridge.getAppConfig().adName,">>>>banner....onAdReady: ");
            }

            @Override
            public void onAdShow() {
                Logger.log(JniBridge.getAppConfig().adName,">>>>banner....onAdShow: ");
                _iAdListeners.sendEvent("默认Banner广告展示成功");
            }
        });
        // The banner view is attached before loadAd, so the container is already in place when
        // content arrives. A null view is simply not attached.
        adView = mBannerAd.getAdView();
        if (adView!=null){
            /*--------------------显示banner广告----------------------*/
            JniBridge.addAdView(_app, adView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mBannerAd.loadAd();
    }


   //banner广告
    @Override
    public void showBanner(String response) {
        Logger.log(JniBridge.getAppConfig().adName,">>>>showBanner :");
        // While an interstitial is pending, isBannerShow is false and the whole request is
        // skipped, with no event sent.
        if (isBannerShow) {
            if (mBannerAd != null) {
                mBannerAd.destroyAd();
                adView = null;
            }
            /*--------------调用Banner广告--------------------*/
            _iAdListeners.sendEvent("调用Banner广告");
            String banner_first_ad = JniBridge.getConfigString("banner_first_ad");
          /*------------banner广告高度-------------*/
            int banner_show_height = 180;
            if(JniBridge.hasConfigKey("banner_show_height")){
                banner_show_height = JniBridge.getConfigInt("banner_show_height");
            }
            // Banner type is chosen the same way as for interstitials: "native" uses entry 0, and
            // any other value falls back to the default banner.
            if (banner_first_ad != null && banner_first_ad.equals("native")) {
                showNativeBannerAd(banner_show_height, 0);
            } else if(banner_first_ad != null && banner_first_ad.equals("default")) {
                loadBanner();
            }else {
                loadBanner();
            }
        }
    }


    @Override
    public void hideBanner() {
        // Every native banner is hidden but kept for reuse, while the default banner is destroyed
        // outright.
        if(bannerList!=null)
        {
            for (int m = 0;m<bannerList.size();m++)
            {
                bannerList.get(m).hide();
            }
        }
        if (mBannerAd != null){
        mBannerAd.destroyAd();
        adView=null;
        }
    }

    @Override
    public void doDestroy() {
        // Only the three SDK ad objects are destroyed here. The native banner and native
        // interstitial lists are left as they are.
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
    }

    @Override
    public void gotoYSIntent() {
        // Opens a store details page through a market: URI, with the package id fixed in the code.
        Uri uri = Uri.parse("market://details?id=com.velsavex.hpryxscj.nearme.gamecenter");
        // startActivity throws ActivityNotFoundException when no installed app handles this URI.
        try {
            _app.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoMiniGameIntent() {
        // Uses a hap: URI to open the listed mini-game. If no app handles it, the exception is
        // only printed.
        Uri uri = Uri.parse("hap://game/com.velsavex.hcxssfr.kyx.nearme.gamecenter");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            _app.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*原生banner*/
    @Override
    public void initNativeBanner()
    {
        Logger.log(JniBridge.getAppConfig().adName,">>>>初始化原生banner");
        bannerList = new ArrayList<>();
        JSONArray ar = JniBridge.getConfigArray("native_banner_pos_id");
        // The height is resolved once before the loop, so every native banner is built with the
        // same height.
        int banner_show_height=180;
        if(JniBridge.hasConfigKey("banner_show_height")){
            banner_show_height = JniBridge.getConfigInt("banner_show_height");
        }
        if (ar!=null)
        {
            for (int i =0;i<ar.length();i++)
            {
            String native_banner_pos_id="1234";
            try {
                native_banner_pos_id = (String)ar.get(i);
                Logger.log(JniBridge.getAppConfig().adName,"initNativeBanner: "+native_banner_pos_id);
            }catch (Exception e) {
                e.printStackTrace();
            }
                // Each native banner receives this class, the activity, its position id, its
                // height and its list index.
                NativeBannerAd nnb = new NativeBannerAd(this, (Activity)_app, native_banner_pos_id, banner_show_height,i);
                bannerList.add(nnb);
            }
        }
    }

    public  void showNativeBannerAd(int height, int i){
        Logger.log(JniBridge.getAppConfig().adName,">>>>调用原生banner:   banner_show_height:"+height+"   i:"+i);
       if (bannerList!=null && bannerList.size() > i)
        {
           // The height passed in here overrides nothing in the list. It is handed on to show for
           // that entry.
           bannerList.get(i).show(height);
        }else
        {
            Logger.log(JniBridge.getAppConfig().adName,">>>>原生Banner广告暂无数据....");
            _iAdListeners.sendEvent("原生Banner广告暂无数据");
        }
    }

    /*原生更多游戏*/
    @Override
    public void showNativeMoreGame() {
        Logger.log(JniBridge.getAppConfig().adName,">>>>:调用更多游戏");
        // Delegates the "more games" screen entirely to the game-center SDK.
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }


    @Override
    public void gameExit() {
        Logger.log(JniBridge.getAppConfig().adName,">>>>:点击游戏退出");
        // The process is ended only when the SDK calls exitGame. If the player cancels in the
        // SDK's exit flow, the game keeps running.
        GameCenterSDK.getInstance().onExit((Activity)_app, new GameExitCallback() {
            @Override
            public void exitGame() {
                Logger.log(name,">>>>:杀死进程退出游戏");
                AppUtil.exitGameProcess(_app);
            }
        });
    }

    @Override
    public void showPrivacyAgreement() {
        // The consent check is repeated here, so the dialog appears only if "ysxy" has not yet
        // been stored as "true".
        showDialogYsxy();
    }

    @Override
    public void doNewIntent(Intent intent) { }

    @Override
    public void doActivityResult(int requestCode, int resultCode, @Nullable Intent data) { }

    /**
     * These lifecycle hooks are left empty, so the permission request made in init gets no
     * follow-up here.
     */
    @Override
    public void doRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) { }

    @Override
    public void doStart() { }

    @Override
    public void doResume() { }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) { }

    @Override
    public void showFloatIcon(int x, int y) { }

    public void share() { }


    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doRestart() {

    }
    @Override
    public void doApplication(Context act) {
        // Runs at application start. It loads adConfig under this class's name, which init and
        // login depend on.
        adConfig = JniBridge.getAdConfig(name);
        Log.w(JniBridge.getAppConfig().adName, ">>>doApplication--->app_id："+adConfig.app_id);
        /*oppo初始化*/
        GameCenterSDK.init(adConfig.appSecret, act);
        login();
    }
    @Override
    public void doAttachBaseContext(Context act) {
        Log.w(JniBridge.getAppConfig().adName, ">>>doAttachBaseContext:初始化oppoad");
    }
    @Override
    public void doOnTerminate() { }
    @Override
    public void doOnTrimMemory() { }
    @Override
    public void doOnLowMemory() { }
    @Override
    public void showFullScreenVideo(){
        Logger.log(JniBridge.getAppConfig().adName,">>>>showFullScreenVideo");
        // A full-screen video request goes through the same reward-video path as showVideo.
        showVideo();
    }

}
