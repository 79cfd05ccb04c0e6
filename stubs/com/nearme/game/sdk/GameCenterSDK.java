// Stand-in for the game-center SDK, a sign-in service that is not served. It answers from a plain
// player record set by system properties: player.age (default "18"; "" = not verified, answered
// with 1012; "refused" = verification refused, answered with 1013), player.token (default
// "token-1") and player.ssoid (default "ssoid-1"). onExit asks the player; more games opens a VIEW
// intent.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * init keeps only the context and ignores the app secret in this stub, unlike the SDK, which needs
 * that secret to set up its service.
 */
public class GameCenterSDK {
    public static final String MORE_GAMES_URI = "gamecenter://moregames";
    private static GameCenterSDK instance;
    private final Context context;

    private GameCenterSDK(Context context) {
        this.context = context;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(context);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    private static String player(String field, String value) {
        return System.getProperty("player." + field, value);
    }

    public void doLogin(Context context, ApiCallback callback) {
        callback.onSuccess("login " + player("ssoid", "ssoid-1"));
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        try {
            callback.onSuccess(new JSONObject().put("token", player("token", "token-1")).put("ssoid", player("ssoid", "ssoid-1")).toString());
        } catch (JSONException e) {
            callback.onFailure(e.getMessage(), -1);
        }
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        if (!param.token.equals(player("token", "token-1")) || !param.ssoid.equals(player("ssoid", "ssoid-1"))) {
            callback.onFailure("token invalid", 1004);
            return;
        }
        try {
            callback.onSuccess(new JSONObject().put("ssoid", param.ssoid).put("userName", "player " + param.ssoid).put("age", player("age", "18")).toString());
        } catch (JSONException e) {
            callback.onFailure(e.getMessage(), -1);
        }
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        String age = player("age", "18");
        if (age.isEmpty()) {
            callback.onFailure("not verified", 1012);
        } else if (age.equals("refused")) {
            callback.onFailure("verification refused", 1013);
        } else {
            callback.onSuccess(age);
        }
    }

    public void jumpLeisureSubject() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAMES_URI)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitGame();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
