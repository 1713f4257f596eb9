package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The raised hands' order in a meeting (or one of its rooms), answered by the native side.
 */
public interface RaiseHandUniversalUI {

    /** The earliest raise-hand time stamp of the user's group; null when there is none. */
    @Nullable
    ConfAppProtos.RaiseHandTimeStampInfoProto getMinRaiseHandTimeStampInGroup(int confInstType, int groupId, long userId);

    int getRaiseHandRankById(int confInstType, int groupId, long userId);
}
