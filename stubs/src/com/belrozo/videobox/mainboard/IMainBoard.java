// Stand-in for the meeting SDK's native side (a host that is not rebuilt), written from its
// callers: the native main board of the meeting SDK.
package com.belrozo.videobox.mainboard;

public interface IMainBoard {

    boolean isInitialized();
}
