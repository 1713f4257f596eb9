// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the SDK's init
// parameters (the app's token, the meeting domain, the SDK's own log).
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String jwtToken;
    public String domain;
    public boolean enableLog;
}
