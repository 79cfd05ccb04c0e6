// Stand-in for the ad SDK's rewarded video (the real SDK is not served): the "video" is a plain box
// that plays for PLAY_MS, then reports completion, the reward and its landing page opening and
// closing; "关闭" before the end closes the video unfinished. Loading fails through the listener for
// an empty position id.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * loadAd ignores its RewardVideoAdParams, so a fetch timeout set through its builder has no effect
 * in this stub, unlike the SDK, which applies that timeout when it fetches the ad.
 */
public class RewardVideoAd {
    public static final long PLAY_MS = 5000;

    private final Context context;
    private final String posId;
    private final IRewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdBox box;
    private boolean ready;
    private long startedAt;

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            box.remove();
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onLandingPageOpen();
            listener.onLandingPageClose();
        }
    };

    public RewardVideoAd(Context context, String posId, final IRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        box = new AdBox(context, "视频广告 " + posId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(played());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(end);
                box.remove();
                listener.onVideoPlayClose(played());
            }
        });
    }

    private long played() {
        return SystemClock.uptimeMillis() - startedAt;
    }

    public void loadAd(RewardVideoAdParams params) {
        String error = MobAdManager.getInstance().loadError(posId);
        if (error != null) {
            listener.onAdFailed(-1, error);
            listener.onAdFailed(error);
            return;
        }
        ready = true;
        listener.onAdSuccess();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready || !(context instanceof Activity)) {
            listener.onVideoPlayError("video not ready");
            return;
        }
        ready = false;
        ((Activity) context).addContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startedAt = SystemClock.uptimeMillis();
        listener.onVideoPlayStart();
        handler.postDelayed(end, PLAY_MS);
    }

    public void destroyAd() {
        ready = false;
        handler.removeCallbacks(end);
        box.remove();
    }
}
