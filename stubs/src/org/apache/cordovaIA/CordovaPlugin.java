// Stand-in for the InterApp build of Apache Cordova (org.apache.cordovaIA): base of the plugins that
// config.xml names; the web view creates them and passes their JavaScript calls to execute.
package org.apache.cordovaIA;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {

    public CordovaInterface cordova;
    public CordovaWebView webView;

    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    /** Returns false for an action the plugin does not know. */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}
