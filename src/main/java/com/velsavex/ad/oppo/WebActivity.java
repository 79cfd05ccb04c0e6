package com.velsavex.ad.oppo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.velsavex.util.AndroidUtils;

/**
 * Shows the privacy policy at the string resource privacy_url, which a game may override.
 */
public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AndroidUtils.getStringResource(this, "privacy_url"));
    }
}
