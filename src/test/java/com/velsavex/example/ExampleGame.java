/*
 * Acts as the game activity for OppoAdTest and ExampleRun. onCreate makes the start-up calls in a
 * fixed order: JniBridge.init first, then the application hooks, init with this activity as the
 * event listener, and both native ad set-ups. onDestroy tears OppoAd down before the activity
 * itself. Every callback ends up as one string in events.
 */
package com.velsavex.example;

import android.app.Activity;
import android.os.Bundle;

import com.velsavex.ad.oppo.OppoAd;
import com.velsavex.callback.EventListener;
import com.velsavex.jni.JniBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Does a game's part, and no more: hands JniBridge its context, wires OppoAd, and prints and keeps
 * each event it gets.
 */
public class ExampleGame extends Activity implements EventListener {
    public final OppoAd ad = new OppoAd();
    public final List<String> events = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because configuration reads and KeyValueStore both use the context
        // stored here.
        JniBridge.init(this);
        ad.doAttachBaseContext(getApplication());
        ad.doApplication(getApplication());
        ad.init(this, null, this, null, null);
        ad.initNativeInterstitial();
        ad.initNativeBanner();
    }

    @Override
    protected void onDestroy() {
        ad.doDestroy();
        super.onDestroy();
    }

    private void keep(String event) {
        System.out.println("  event: " + event);
        events.add(event);
    }

    @Override
    public void sendEvent(String name) {
        keep(name);
    }

    @Override
    public void doComplete(String name) {
        // The "complete " and "fail " prefixes let tests tell these results apart from plain
        // events.
        keep("complete " + name);
    }

    @Override
    public void doFail(String message, String errorCode) {
        keep("fail " + message + " " + errorCode);
    }
}
