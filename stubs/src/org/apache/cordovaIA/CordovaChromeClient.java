// Stand-in for the InterApp build of Apache Cordova (org.apache.cordovaIA): the web view's chrome client.
package org.apache.cordovaIA;

import android.webkit.WebChromeClient;

public class CordovaChromeClient extends WebChromeClient {

    protected final CordovaInterface cordova;
    protected final CordovaWebView appView;

    public CordovaChromeClient(CordovaInterface cordova, CordovaWebView view) {
        this.cordova = cordova;
        this.appView = view;
    }
}
