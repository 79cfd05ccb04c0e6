package com.velsavex.ad.oppo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain splash screen with the game's name, which finishes itself after SHOW_MS so the activity
 * that started it comes back.
 */
public class SplashActivity extends Activity {
    public static final long SHOW_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        name.setTextSize(32);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(getResources().getColor(R.color.splash_text));
        name.setBackgroundColor(getResources().getColor(R.color.splash_background));
        setContentView(name);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SHOW_MS);
    }
}
