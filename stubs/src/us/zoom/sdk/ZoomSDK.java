// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the SDK's
// entry point. No meeting runs on this machine, so there is no in-meeting service unless one is set.
package us.zoom.sdk;

import androidx.annotation.Nullable;

public class ZoomSDK {

    private static final ZoomSDK instance = new ZoomSDK();

    @Nullable
    private InMeetingService inMeetingService;

    public static ZoomSDK getInstance() {
        return instance;
    }

    @Nullable
    public InMeetingService getInMeetingService() {
        return inMeetingService;
    }

    public void setInMeetingService(@Nullable InMeetingService service) {
        inMeetingService = service;
    }
}
