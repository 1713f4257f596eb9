// Stand-in for the meeting SDK's native share side (a host that is not rebuilt), written from its
// callers: which users' shared content has arrived, by conference instance, in memory; the native
// side reports it.
package com.belrozo.videobox.confapp.meeting.share;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ZmShareMultiInstHelper {

    private static final ZmShareMultiInstHelper INSTANCE = new ZmShareMultiInstHelper();

    private final ShareSettings settings = new ShareSettings();

    @NonNull
    public static ZmShareMultiInstHelper getInstance() {
        return INSTANCE;
    }

    @NonNull
    public ShareSettings getSettingsByInstType() {
        return settings;
    }

    /** The share state the native side reports. */
    public static class ShareSettings {
        private final Set<String> received = ConcurrentHashMap.newKeySet();

        public boolean isShareContentReceived(int instType, long userId) {
            return received.contains(instType + ":" + userId);
        }

        /** The native side: the user's shared content arrived, or stopped. */
        public void setShareContentReceived(int instType, long userId, boolean isReceived) {
            if (isReceived) received.add(instType + ":" + userId); else received.remove(instType + ":" + userId);
        }
    }
}
