// Stand-in for the InterApp build of Apache Cordova (org.apache.cordovaIA): hands a plugin's result
// back to the JavaScript callback that asked for it.
package org.apache.cordovaIA;

public class CallbackContext {

    private final String callbackId;
    private final CordovaWebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public boolean isFinished() { return finished; }

    public void sendPluginResult(PluginResult result) {
        if (finished) return;
        finished = true;
        webView.sendPluginResult(result, callbackId);
    }

    public void success() {
        sendPluginResult(new PluginResult(PluginResult.Status.OK));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
