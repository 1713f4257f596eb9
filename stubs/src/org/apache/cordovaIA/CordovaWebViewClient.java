// Stand-in for the InterApp build of Apache Cordova (org.apache.cordovaIA): the web view's client,
// keeping page loads inside the web view.
package org.apache.cordovaIA;

import android.webkit.WebViewClient;

public class CordovaWebViewClient extends WebViewClient {

    protected final CordovaInterface cordova;
    protected final CordovaWebView appView;

    public CordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
        this.cordova = cordova;
        this.appView = view;
    }
}
