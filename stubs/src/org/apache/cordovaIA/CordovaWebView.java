// Stand-in for the InterApp build of Apache Cordova (org.apache.cordovaIA), written from its callers:
// a WebView whose pages call the plugins of config.xml through the "_cordovaNative" bridge
// (exec(service, action, callbackId, argsJson)); results go back to cordova.callbackFromNative.
package org.apache.cordovaIA;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CordovaWebView extends WebView {

    private CordovaInterface cordova;
    private final Map<String, String> pluginClasses = new HashMap<>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();
    private Map<String, String> preferences = new HashMap<>();

    public CordovaWebView(Context context) {
        super(context);
    }

    public void init(CordovaInterface cordova, CordovaWebViewClient webViewClient, CordovaChromeClient webChromeClient,
                     List<PluginEntry> pluginEntries, List<String> internalWhitelist, List<String> externalWhitelist,
                     Map<String, String> preferences) {
        this.cordova = cordova;
        this.preferences = preferences;
        for (PluginEntry entry : pluginEntries) pluginClasses.put(entry.service, entry.pluginClass);
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
        addJavascriptInterface(this, "_cordovaNative");
    }

    public Map<String, String> getPreferences() { return preferences; }

    /** Runs one plugin action; an unknown service or action answers the callback with an error. */
    @JavascriptInterface
    public boolean exec(String service, String action, String callbackId, String argsJson) {
        CallbackContext callback = new CallbackContext(callbackId, this);
        try {
            CordovaPlugin plugin = getPlugin(service);
            if (plugin != null && plugin.execute(action, new JSONArray(argsJson), callback)) return true;
        } catch (Exception e) {
            callback.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, String.valueOf(e.getMessage())));
            return false;
        }
        // An unknown service and an unknown action both answer ERROR here, unlike Cordova, which
        // answers CLASS_NOT_FOUND_EXCEPTION and INVALID_ACTION.
        callback.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "Invalid action"));
        return false;
    }

    CordovaPlugin getPlugin(String service) throws ReflectiveOperationException {
        CordovaPlugin plugin = plugins.get(service);
        String className = pluginClasses.get(service);
        if (plugin == null && className != null) {
            plugin = (CordovaPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
            plugin.initialize(cordova, this);
            plugins.put(service, plugin);
        }
        return plugin;
    }

    void sendPluginResult(PluginResult result, String callbackId) {
        // keepCallback is always false here, so a callback gets one answer, unlike Cordova, which
        // passes each result's keepCallback flag so the callback can stay open.
        final String js = "javascript:cordova.callbackFromNative('" + callbackId + "', "
                + (result.getStatus() == PluginResult.Status.OK) + ", " + result.getStatus().ordinal() + ", ["
                + result.getMessage() + "], false);";
        post(() -> loadUrl(js));
    }
}
