// Stand-in for the meeting SDK's generated conference protos (ConfAppProtos; the SDK is a host that is
// not rebuilt), written from its callers: the raise-hand time stamp that the native side answers
// with, read from protobuf wire format by the protobuf runtime (RaiseHandTimeStampInfoProto:
// int64 timeStamp = 1; other fields skipped).
package com.belrozo.videobox.confapp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class ConfAppProtos {

    private ConfAppProtos() {
    }

    public static final class RaiseHandTimeStampInfoProto {

        private long timeStamp;

        private RaiseHandTimeStampInfoProto() {
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public static RaiseHandTimeStampInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            RaiseHandTimeStampInfoProto proto = new RaiseHandTimeStampInfoProto();
            CodedInputStream in = CodedInputStream.newInstance(data);
            try {
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    if (tag == 8) {
                        proto.timeStamp = in.readInt64();
                    } else if (!in.skipField(tag)) {
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return proto;
        }
    }
}
