// Stand-in for the meeting SDK's native side (a host that is not rebuilt), written from its
// callers: each conference instance's users, by id, in memory; the native side puts them in.
package com.belrozo.videobox.conference.multiinst.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZmVideoMultiInstHelper {

    private static final Map<Integer, ConfInst> instances = new ConcurrentHashMap<>();

    @NonNull
    public static ConfInst getConfInst(int instType) {
        return instances.computeIfAbsent(instType, type -> new ConfInst());
    }

    /** A conference instance: its users. */
    public static class ConfInst {
        private final Map<Long, CmmUser> users = new ConcurrentHashMap<>();

        @Nullable
        public CmmUser getUserById(long userId) {
            return users.get(userId);
        }

        /** The native side: a user joined (or changed), or left when [user] is null. */
        public void putUser(long userId, @Nullable CmmUser user) {
            if (user == null) users.remove(userId); else users.put(userId, user);
        }
    }

    /** A user of a conference. */
    public static class CmmUser {
        @Nullable
        private final String screenName;

        public CmmUser(@Nullable String screenName) {
            this.screenName = screenName;
        }

        @Nullable
        public String getScreenName() {
            return screenName;
        }
    }
}
