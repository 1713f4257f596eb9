// Stand-in for the InterApp build of Apache Cordova (org.apache.cordovaIA): a plugin's answer to a
// JavaScript call.
package org.apache.cordovaIA;

import org.json.JSONObject;

public class PluginResult {

    public enum Status { NO_RESULT, OK, ERROR }

    private final Status status;
    private final String message;

    public PluginResult(Status status) {
        this(status, null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public Status getStatus() { return status; }

    /** The message as a JavaScript literal. */
    public String getMessage() {
        return message == null ? "null" : JSONObject.quote(message);
    }
}
