// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the init's callbacks.
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
