// Part of the ad SDK stand-in (the real SDK is not served): the plain view an ad shows as, a solid
// box with a word, whose word raises the click and whose "关闭" raises the close.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

class AdBox extends LinearLayout {
    final TextView word;
    final TextView close;
    /**
     * A banner's or interstitial's listener, which its box reports to.
     */
    IBannerAdListener listener;

    /**
     * A banner's or interstitial's box: the word raises the click, "关闭" removes the box and raises the close.
     */
    AdBox(Context context, String text) {
        this(context, text, null, null);
        word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
                listener.onAdClose();
            }
        });
    }

    AdBox(Context context, String text, View.OnClickListener onClick, View.OnClickListener onClose) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 193, 7));
        word = add(text, Color.BLACK, onClick);
        close = add("关闭", Color.DKGRAY, onClose);
        close.setTextColor(Color.WHITE);
    }

    private TextView add(String text, int background, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        view.setBackgroundColor(background);
        view.setTextColor(Color.rgb(255, 193, 7));
        view.setOnClickListener(listener);
        addView(view);
        return view;
    }

    /**
     * Fails through the listener and answers true when the ad may not load.
     */
    boolean failed(String posId) {
        String error = MobAdManager.getInstance().loadError(posId);
        if (error != null) {
            listener.onAdFailed(-1, error);
            listener.onAdFailed(error);
        }
        return error != null;
    }

    /** Takes the box off the screen. */
    void remove() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
