/*
 * Caches the web view, its progress bar, and the included network-error section, which is wrapped
 * in a nested holder rooted at the view under the networkError id. Here loading is a
 * TintProgressBar, not the LoadingView used by the list screens.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentWeb extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_web;

    public android.webkit.WebView web;
    public com.zalnovex.expertconnect.view.compat.TintProgressBar loading;
    public com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError networkError;


    public Holdr_ExpertconnectFragmentWeb(View v) {
        super(v);
        web = (android.webkit.WebView) v.findViewById(R.id.web);
        loading = (com.zalnovex.expertconnect.view.compat.TintProgressBar) v.findViewById(R.id.loading);
        networkError = new com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError(v.findViewById(R.id.networkError));
    }

}
