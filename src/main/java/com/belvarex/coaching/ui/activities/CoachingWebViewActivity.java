/*
 * Opens the coaching members dashboard in a WebView that carries the signed-in user's cookies and
 * stays hidden behind a loading indicator while pages load. onCreate copies every cookie from
 * UserCookieStore into the WebView's CookieManager before the first loadUrl, so the first request
 * already carries them. The nested client shows the indicator when a page starts and posts a
 * delayed message when it finishes. Its handler then reveals the view, and onDestroy drops any
 * pending message.
 */
package com.belvarex.coaching.ui.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvarex.auth.networking.UserCookieStore;
import com.belvarex.coaching.CoachingAnalytics;
import com.belvarex.coaching.R;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.MapBuilder;

import java.net.HttpCookie;
import java.util.Iterator;

public class CoachingWebViewActivity extends ToolbarActivity {

    protected WebView webView;

    private CoachingWebViewClient webViewClient;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        getSupportActionBar().setTitle(getString(R.string.nav_experts));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Cookies already in the WebView are cleared first, so only the store's cookies reach the
        // coaching host; sync() below pushes the copied cookies out before the page loads.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        cookieSyncManager.startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        UserCookieStore cookieStore = new UserCookieStore(this);
        Iterator cookies = cookieStore.getCookies().iterator();
        String cookieString;
        while(cookies.hasNext()) {
            HttpCookie cookie = (HttpCookie)cookies.next();
            // Each cookie is rewritten as a string scoped to the coaching domain and its own path;
            // e.g. a cookie sid=abc with path / becomes "sid=abc; domain=<coaching domain>;
            // path=/".
            cookieString = (new StringBuilder(cookie.toString())).append("; domain=").append(Host.COACHING.getDomain()).append("; path=").append(cookie.getPath()).toString();
            cookieManager.setCookie(Host.COACHING.getDomain(), cookieString);
        }
        cookieSyncManager.sync();

        webView = (WebView) findViewById(R.id.coaching_webview);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Stays hidden until PageFinishHandler reveals it, so a half-loaded page is not shown.
        webView.setVisibility(View.INVISIBLE);
        webViewClient = new CoachingWebViewClient();
        webView.setWebViewClient(webViewClient);

        // The Native-Application: Tracker header is passed only with this loadUrl call.
        webView.loadUrl(String.valueOf(Host.COACHING.getUrl("members/dashboard")), new MapBuilder().put("Native-Application", "Tracker").toMap());
    }

    @Override protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName(CoachingAnalytics.getCoachingPageNameTag());
        CoachingAnalytics.instantPush();
    }

    @Override protected void onDestroy() {
        // Removes a pending reveal message so the handler does not touch the view after the
        // activity is destroyed.
        webViewClient.pageFinishHandler.removeMessages(0);
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Keeps the web view hidden behind the loading indicator until a page has finished loading.
    protected class CoachingWebViewClient extends WebViewClient {
        /**
         * Created on the main thread in onCreate, so with no Looper argument its messages are
         * handled there.
         */
        PageFinishHandler pageFinishHandler = new PageFinishHandler();

        boolean finish = false;

        /**
         * Returning false keeps every navigation inside this WebView instead of handing it to
         * another app.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            webView.setVisibility(View.INVISIBLE);
            UIUtil.showLoadingFragment(CoachingWebViewActivity.this);
            // Cancels a reveal queued by an earlier page, so during a redirect chain the view only
            // appears after the last page finishes.
            pageFinishHandler.removeMessages(0);
        }

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (!finish) {
                Message msg = Message.obtain(pageFinishHandler, 0, "");
                // The reveal waits 1000 ms after the page finishes; if another page starts within
                // that time, onPageStarted removes the message and the wait starts over.
                pageFinishHandler.sendMessageDelayed(msg, 1000);
            }
            else {
                UIUtil.showLoadingFragment(CoachingWebViewActivity.this);
            }
        }

        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }

        public class PageFinishHandler extends Handler {
            @Override public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    if (!finish) {
                        UIUtil.dismissLoadingFragment(CoachingWebViewActivity.this);
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
