// Stand-in for the meeting SDK's native side (a host that is not rebuilt), written from its
// callers: holds the native main board, which is never started on this machine unless one is set.
package com.belrozo.videobox.mainboard;

import androidx.annotation.Nullable;

public class ZmMainBoardMgr {

    @Nullable
    private static IMainBoard mainboard;

    @Nullable
    public static IMainBoard getMainboard() {
        return mainboard;
    }

    public static void setMainboard(@Nullable IMainBoard board) {
        mainboard = board;
    }
}
