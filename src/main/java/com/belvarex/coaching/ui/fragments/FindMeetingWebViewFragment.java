/*
 * Shows a web page, whose URL comes from the fragment arguments under "url", in a WebView that
 * stays hidden behind the loading fragment until a page has finished and a further second has
 * passed. The host activity must implement FindMeetingWebViewFragmentActions: onAttach casts to
 * it, and every onResume calls it. CoachingWebViewClient and its PageFinishHandler share the
 * finish flag and message 0. A page start hides the view and cancels any pending reveal, a page
 * finish posts a delayed reveal, and the handler shows the view.
 */
package com.belvarex.coaching.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvarex.coaching.R;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.MapBuilder;

public class FindMeetingWebViewFragment extends BaseFragment {

    private WebView webView;
    private CoachingWebViewClient webViewClient;
    private FindMeetingWebViewFragmentActions findMeetingWebViewFragmentActions;

    /**
     * An interface to register with host for when particular actions are performed. Primarily used for
     * communicating back to the host activity.
     */
    public interface FindMeetingWebViewFragmentActions {
        /**
         * Called from every onResume, not only the first one.
         */
        void initializeFindMeetingWebViewFragmentView();
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time, with a message naming
        // its class.
        try {
            findMeetingWebViewFragmentActions = (FindMeetingWebViewFragmentActions) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(((Activity) context).getClass()
                    .getName() + " must implement interface FindMeetingWebViewFragmentActions");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View rootView = inflater.inflate(R.layout.webview_fragment, container, false);
        // The fragment must be created with arguments that contain "url".
        String url = bundle.getString("url");
        webView = (WebView) rootView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Kept invisible until PageFinishHandler reveals it after loading.
        webView.setVisibility(View.INVISIBLE);
        webViewClient = new CoachingWebViewClient();
        webView.setWebViewClient(webViewClient);
        // The extra header goes with this first request.
        webView.loadUrl(url, new MapBuilder().put("Native-Application", "Tracker").toMap());

        return rootView;

    }


    @Override
    public void onDestroyView() {
        // Drops a pending reveal so the handler does not touch the WebView after its view is
        // destroyed.
        webViewClient.pageFinishHandler.removeMessages(0);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.findMeetingWebViewFragmentActions.initializeFindMeetingWebViewFragmentView();
    }

    protected class CoachingWebViewClient extends WebViewClient {
        PageFinishHandler pageFinishHandler = new PageFinishHandler();
        /**
         * While true, finished pages show the loader again instead of scheduling a reveal, and the
         * handler ignores its messages.
         */
        boolean finish = false;

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // Returning false lets the WebView load every link itself, inside this view.
            return false;
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            webView.setVisibility(View.INVISIBLE);
            UIUtil.showLoadingFragment(getActivity());
            // Cancels the reveal from an earlier page. For example, if A finishes at t and B
            // starts at t+0.5 s, A's reveal is dropped; when B finishes at t+2 s, the view shows
            // at t+3 s.
            pageFinishHandler.removeMessages(0);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            if (!finish) {
                // Message code 0 is the one that handleMessage and onDestroyView act on; its
                // empty-string payload is never read.
                final Message msg = Message.obtain(pageFinishHandler, 0, "");
                pageFinishHandler.sendMessageDelayed(msg, 1000);
            } else {
                UIUtil.showLoadingFragment(getActivity());
            }
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        public class PageFinishHandler extends Handler {

            @Override
            public void handleMessage(final Message msg) {
                // Dismisses the loader and shows the page only when finish is still false at
                // delivery time.
                if (msg.what == 0 && !finish) {
                    UIUtil.dismissLoadingFragment(getActivity());
                    webView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
