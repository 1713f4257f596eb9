// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the meeting service,
// which holds the status listeners (no meeting runs here, so none is called).
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
    private final List<MeetingServiceListener> listeners = new ArrayList<>();

    public void addListener(MeetingServiceListener listener) {
        listeners.add(listener);
    }
}
