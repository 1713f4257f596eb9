// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the SDK's
// entry point. No meeting runs on this machine, so there is no in-meeting service unless one is set.
// Initialising needs the app's token (an empty one is the SDK's invalid-parameter error) and sets it up.
package us.zoom.sdk;

import android.content.Context;

import androidx.annotation.Nullable;

public class ZoomSDK {

    private static final ZoomSDK instance = new ZoomSDK();

    @Nullable
    private InMeetingService inMeetingService;

    private final MeetingService meetingService = new MeetingService();

    private boolean initialized;

    public static ZoomSDK getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        initialized = params.jwtToken != null && !params.jwtToken.isEmpty();
        listener.onZoomSDKInitializeResult(initialized ? 0 : 99, 0);
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    @Nullable
    public InMeetingService getInMeetingService() {
        return inMeetingService;
    }

    public void setInMeetingService(@Nullable InMeetingService service) {
        inMeetingService = service;
    }
}
