/*
 * Shows a member food detail page in a WebView that carries the user's stored cookies. onCreate
 * reads a serialized Arguments extra and finishes immediately when it is absent. Otherwise it
 * clears the WebView cookies, copies each cookie from UserCookieStore onto the CMX host domain,
 * enables JavaScript and loads a URL built from the item id, type and version. A progress dialog
 * is shown before the load and dismissed when the page finishes or, in production, when an SSL
 * error cancels the load.
 */
package com.belvarex.food.smartpointsconverter;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvarex.auth.networking.UserCookieStore;
import com.belvarex.food.R;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.food.common.Arguments;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.networking.util.Env;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.util.MapBuilder;

import java.net.HttpCookie;

public class SmartPointConverterWebViewActivity extends FoodBaseActivity {
    private static final String TAG = SmartPointConverterWebViewActivity.class.getSimpleName();
    private Arguments arguments;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra under the key arguments must hold an Arguments instance; if it is absent the
        // result is null and the activity finishes.
        arguments = (Arguments) getIntent().getSerializableExtra("arguments");

        if (arguments == null) {
            Log.w(TAG, "No arguments specified");
            finish();
        }
        else {
            setContentView(R.layout.activity_smart_point_convert_webview);
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
            cookieSyncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            // Existing cookies are removed first so the page sees only the cookies copied from
            // UserCookieStore below.
            cookieManager.removeAllCookie();
            cookieManager.setAcceptCookie(true);
            UserCookieStore cookieStore = new UserCookieStore(this);

            for (HttpCookie cookie : cookieStore.getCookies()) {
                cookieManager.setCookie(Host.CMX.getDomain(), cookie.toString());
            }

            // Flushes the copied cookies before the page load further down.
            cookieSyncManager.sync();
            WebView webView = (WebView) findViewById(R.id.webview);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    dismissProgressDialog();
                }

                // Accept SSL certificate errors outside production only
                @Override
                public void onReceivedSslError(WebView view, @NonNull SslErrorHandler handler, SslError error) {
                    // In production the load is cancelled and the progress dialog closed.
                    if (!Env.isProduction()) {
                        handler.proceed();
                    } else {
                        handler.cancel();
                        dismissProgressDialog();
                    }
                }
            });
            // onPageFinished dismisses this dialog; in production an SSL error also dismisses it.
            showProgressDialog();
            // Example: id 12, type F and version 3 give a path ending in v3:12:F:3.
            String url = String.format(Host.CMX.getUrl("/nui/explore/member-food/details/v3:%s:%s:%s").toString(), arguments.id, arguments.type, arguments.version);
            // The initial request carries a Native-Application header with the value Tracker.
            webView.loadUrl(url, new MapBuilder()
                    .put("Native-Application", "Tracker").toMap());
        }
    }

    @Override
    public void trackPageName(AbstractAnalytics analytics) {
        // Not tracked for this web-based screen
    }
}
