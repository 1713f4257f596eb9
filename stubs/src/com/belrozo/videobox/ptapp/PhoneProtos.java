// Stand-in for the meeting SDK's generated phone protos (PhoneProtos; the native phone module is a host
// that is not rebuilt), written from their callers: plain messages with the fields that are read, parsed
// from protobuf wire format by the protobuf runtime (other fields skipped; null data is an empty message).
package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PhoneProtos {

    private PhoneProtos() {
    }

    /** Reads the fields it knows of, by tag; returns false for a field to skip. */
    abstract static class Message {
        abstract boolean read(int tag, CodedInputStream in) throws IOException;

        final <T extends Message> T parse(@Nullable byte[] data) throws InvalidProtocolBufferException {
            // Null data parses here as an empty message with every field at its default. A
            // generated protobuf parseFrom throws NullPointerException for null.
            CodedInputStream in = CodedInputStream.newInstance(data == null ? new byte[0] : data);
            try {
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    // Fields that read does not take are skipped and dropped, so a later read of
                    // this message cannot get them back. A generated protobuf message keeps such
                    // fields as unknown fields.
                    if (!read(tag, in) && !in.skipField(tag)) {
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            @SuppressWarnings("unchecked") T self = (T) this;
            return self;
        }
    }

    /** A SIP phone integration's registration settings, kept as the native side wrote them. */
    public static final class SipPhoneIntegration extends Message {
        private byte[] data = new byte[0];

        @Override
        boolean read(int tag, CodedInputStream in) {
            return false;
        }

        public static SipPhoneIntegration parseFrom(@Nullable byte[] data) throws InvalidProtocolBufferException {
            SipPhoneIntegration message = new SipPhoneIntegration().parse(data);
            message.data = data == null ? new byte[0] : data.clone();
            return message;
        }

        @NonNull
        public byte[] toByteArray() {
            return data.clone();
        }
    }

    /** One call of the phone's call history: string id = 1. */
    public static final class CallHistoryProto extends Message {
        private String id = "";

        @Override
        boolean read(int tag, CodedInputStream in) throws IOException {
            if (tag == 10) {
                id = in.readString();
                return true;
            }
            return false;
        }

        public static CallHistoryProto parseFrom(@Nullable byte[] data) throws InvalidProtocolBufferException {
            return new CallHistoryProto().parse(data);
        }

        @NonNull
        public String getId() {
            return id;
        }
    }

    /** The call history the native side refreshed: repeated CallHistoryProto callhistorys = 1. */
    public static final class CallHistoryList extends Message {
        private final List<CallHistoryProto> callhistorys = new ArrayList<>();

        @Override
        boolean read(int tag, CodedInputStream in) throws IOException {
            if (tag == 10) {
                callhistorys.add(CallHistoryProto.parseFrom(in.readByteArray()));
                return true;
            }
            return false;
        }

        public static CallHistoryList parseFrom(@Nullable byte[] data) throws InvalidProtocolBufferException {
            return new CallHistoryList().parse(data);
        }

        @NonNull
        public List<CallHistoryProto> getCallhistorysList() {
            return Collections.unmodifiableList(callhistorys);
        }
    }

    /** The result of a call an Avaya push announced (no field is read). */
    public static final class AvayaPushCallResult extends Message {
        @Override
        boolean read(int tag, CodedInputStream in) {
            return false;
        }

        public static AvayaPushCallResult parseFrom(@Nullable byte[] data) throws InvalidProtocolBufferException {
            return new AvayaPushCallResult().parse(data);
        }
    }

    /** A call park's parameters: int32 event = 1, string locNum = 2, int64 beginTime = 3, int32 timeOut = 4. */
    public static final class CmmCallParkParam extends Message {
        private int event;
        private String locNum = "";
        private long beginTime;
        private int timeOut;

        @Override
        boolean read(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 8: event = in.readInt32(); return true;
                case 18: locNum = in.readString(); return true;
                case 24: beginTime = in.readInt64(); return true;
                case 32: timeOut = in.readInt32(); return true;
                default: return false;
            }
        }

        public static CmmCallParkParam parseFrom(@Nullable byte[] data) throws InvalidProtocolBufferException {
            return new CmmCallParkParam().parse(data);
        }

        public int getEvent() {
            return event;
        }

        @NonNull
        public String getLocNum() {
            return locNum;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public int getTimeOut() {
            return timeOut;
        }
    }

    /**
     * A call's indicators: float callQuality = 1, bool hasHdFlag = 2, bool hasEncryptFlag = 3,
     * bool hasPqE2EFlag = 4, int32 callMode = 5.
     */
    public static final class CmmIndicatorStatus extends Message {
        private float callQuality;
        private boolean hasHdFlag;
        private boolean hasEncryptFlag;
        private boolean hasPqE2EFlag;
        private int callMode;

        @Override
        boolean read(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 13: callQuality = in.readFloat(); return true;
                case 16: hasHdFlag = in.readBool(); return true;
                case 24: hasEncryptFlag = in.readBool(); return true;
                case 32: hasPqE2EFlag = in.readBool(); return true;
                case 40: callMode = in.readInt32(); return true;
                default: return false;
            }
        }

        public static CmmIndicatorStatus parseFrom(@Nullable byte[] data) throws InvalidProtocolBufferException {
            return new CmmIndicatorStatus().parse(data);
        }

        public float getCallQuality() {
            return callQuality;
        }

        public boolean getHasHdFlag() {
            return hasHdFlag;
        }

        public boolean getHasEncryptFlag() {
            return hasEncryptFlag;
        }

        public boolean getHasPqE2EFlag() {
            return hasPqE2EFlag;
        }

        public int getCallMode() {
            return callMode;
        }
    }

    /** A new-SMS URL action: string toNumber = 1. */
    public static final class CmmPBXUrlActionSMSParamProto extends Message {
        private String toNumber = "";

        @Override
        boolean read(int tag, CodedInputStream in) throws IOException {
            if (tag == 10) {
                toNumber = in.readString();
                return true;
            }
            return false;
        }

        public static CmmPBXUrlActionSMSParamProto parseFrom(@Nullable byte[] data) throws InvalidProtocolBufferException {
            return new CmmPBXUrlActionSMSParamProto().parse(data);
        }

        @NonNull
        public String getToNumber() {
            return toNumber;
        }
    }

    /**
     * A SIP registration's result: int32 regStatus = 1, int32 respCode = 2, string respDesc = 3,
     * string account = 4.
     */
    public static final class CmmSIPCallRegResultProto extends Message {
        private int regStatus;
        private int respCode;
        private String respDesc = "";
        private String account = "";

        @Override
        boolean read(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 8: regStatus = in.readInt32(); return true;
                case 16: respCode = in.readInt32(); return true;
                case 26: respDesc = in.readString(); return true;
                case 34: account = in.readString(); return true;
                default: return false;
            }
        }

        public static CmmSIPCallRegResultProto parseFrom(@Nullable byte[] data) throws InvalidProtocolBufferException {
            return new CmmSIPCallRegResultProto().parse(data);
        }

        public int getRegStatus() {
            return regStatus;
        }

        public int getRespCode() {
            return respCode;
        }

        @NonNull
        public String getRespDesc() {
            return respDesc;
        }

        @NonNull
        public String getAccount() {
            return account;
        }
    }

    /** An AI call summary a peer started (no field is read). */
    public static final class PBXAICallSummaryInfoProto extends Message {
        @Override
        boolean read(int tag, CodedInputStream in) {
            return false;
        }

        public static PBXAICallSummaryInfoProto parseFrom(@Nullable byte[] data) throws InvalidProtocolBufferException {
            return new PBXAICallSummaryInfoProto().parse(data);
        }
    }

    /** A call option feature, by its number. */
    public static final class SIPCallOptionFeatureBit {
        private final int number;

        /**
         * Each read makes a new object for any number. It has no equals of its own, so two bits
         * with the same number are never equal. A generated protobuf enum is a Java enum with one
         * shared constant for each defined value.
         */
        SIPCallOptionFeatureBit(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        @Override
        public String toString() {
            return "SIPCallOptionFeatureBit(" + number + ")";
        }
    }

    /** The call options that changed: repeated SIPCallOptionFeatureBit changedBit = 1 (packed or not). */
    public static final class SIPCallOptionFeatureChangedBits extends Message {
        private final List<SIPCallOptionFeatureBit> changedBit = new ArrayList<>();

        @Override
        boolean read(int tag, CodedInputStream in) throws IOException {
            if (tag == 8) {
                changedBit.add(new SIPCallOptionFeatureBit(in.readEnum()));
                return true;
            }
            if (tag == 10) {
                int limit = in.pushLimit(in.readRawVarint32());
                while (in.getBytesUntilLimit() > 0) {
                    changedBit.add(new SIPCallOptionFeatureBit(in.readEnum()));
                }
                in.popLimit(limit);
                return true;
            }
            return false;
        }

        public static SIPCallOptionFeatureChangedBits parseFrom(@Nullable byte[] data) throws InvalidProtocolBufferException {
            return new SIPCallOptionFeatureChangedBits().parse(data);
        }

        @NonNull
        public List<SIPCallOptionFeatureBit> getChangedBitList() {
            return Collections.unmodifiableList(changedBit);
        }
    }
}
