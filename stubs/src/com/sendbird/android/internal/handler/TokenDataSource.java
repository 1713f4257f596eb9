// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: where a change-log request takes its token from, or the time to start at without one.
package com.sendbird.android.internal.handler;

public interface TokenDataSource {
    String getToken();

    long getDefaultTimestamp();

    void invalidateToken();
}
