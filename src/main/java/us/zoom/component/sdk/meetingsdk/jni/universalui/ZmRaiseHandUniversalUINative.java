/*
 * Implements RaiseHandUniversalUI over two native calls: one returns a serialized protobuf and the
 * other an int rank. The timestamp lookup logs its inputs, then parses the native bytes into a
 * RaiseHandTimeStampInfoProto. The rank lookup calls native code first so that its log line can
 * include the result.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.ErrorLog;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.LogPrefixBuilder;
import us.zoom.proguard.RaiseHandUniversalUI;

public class ZmRaiseHandUniversalUINative implements RaiseHandUniversalUI {

    private static final String logTag = "ZmRaiseHandUniversalUINative";

    @Override
    public ConfAppProtos.RaiseHandTimeStampInfoProto getMinRaiseHandTimeStampInGroup(int confInstType, int groupId, long userId) {
        // Logged before the native call, so the inputs are recorded even when parsing later fails;
        // groupId is printed under the label roomId.
        Logger2.i(logTag, LogPrefixBuilder.build("getMinRaiseHandTimeStampInGroup called, confInstType=", confInstType, ", roomId=", groupId, ", userId=").append(userId).toString());
        byte[] bytes = getMinRaiseHandTimeStampInGroupImpl(confInstType, groupId, userId);
        // Null from native code returns null at once without a parse attempt, so callers can't
        // tell it apart from a parse failure.
        if (bytes == null) {
            return null;
        }
        try {
            // Bytes that do not parse also give null; the parse error is logged with its cause.
            return ConfAppProtos.RaiseHandTimeStampInfoProto.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            ErrorLog.log("getMinRaiseHandTimeStampInGroup parse failed: " + e);
            return null;
        }
    }

    @Override
    public int getRaiseHandRankById(int confInstType, int groupId, long userId) {
        // The native call comes first so the rank can be appended to the log line. The value is
        // returned as is, with no range check.
        int rank = getRaiseHandRankByIdImpl(confInstType, groupId, userId);
        Logger2.i(logTag, LogPrefixBuilder.build("getRaiseHandRankById called, confInstType=", confInstType, ", roomId=", groupId, ", userId=").append(userId).append(", rank=").append(rank).toString());
        return rank;
    }

    /**
     * Returns protobuf bytes or null; the Java wrapper handles null and unparsable bytes the same
     * way.
     */
    private native byte[] getMinRaiseHandTimeStampInGroupImpl(int confInstType, int groupId, long userId);


    /**
     * The rank is computed entirely in native code from the same three arguments the wrapper
     * received.
     */
    private native int getRaiseHandRankByIdImpl(int confInstType, int groupId, long userId);
}
