// Stand-in for the meeting SDK's native chat messages (IMProtos, protobuf; the SDK is a host that is
// not rebuilt), written from its callers: the server's answer to a request for the chat apps' bots;
// for the chat screens, the pin, group, shared space and select callbacks' infos, and the starred
// messages' list (StarredGuidList: repeated StarredGuidInfo = 1 {key = 1, repeated value = 2}), read
// from protobuf wire format by the protobuf runtime.
package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IMProtos {

    private IMProtos() {
    }

    public static final class ChatAppsBotsInfo {
        private final String botJid;
        private final String description;
        private final boolean supportedInChannel;

        /**
         * Builds the message straight from its fields. Generated protobuf messages have private
         * constructors and are made through a builder or by parsing.
         */
        public ChatAppsBotsInfo(String botJid, String description, boolean supportedInChannel) {
            this.botJid = botJid;
            this.description = description;
            this.supportedInChannel = supportedInChannel;
        }

        public String getBotJid() {
            return botJid;
        }

        public String getDescription() {
            return description;
        }

        public boolean getIsSupportedInChannel() {
            return supportedInChannel;
        }
    }

    public static final class ChatAppsGetBotsRsp {
        private final String reqId;
        private final int returnCode;
        @NonNull
        private final List<ChatAppsBotsInfo> bots;

        public ChatAppsGetBotsRsp(String reqId, int returnCode, @NonNull List<ChatAppsBotsInfo> bots) {
            this.reqId = reqId;
            this.returnCode = returnCode;
            this.bots = new ArrayList<>(bots);
        }

        public String getReqId() {
            return reqId;
        }

        public int getReturnCode() {
            return returnCode;
        }

        @NonNull
        public List<ChatAppsBotsInfo> getChatAppsBotsList() {
            return bots;
        }
    }

    /** A pin change of a session's message. */
    public static final class PinMessageCallBackInfo {
        private final String sessionId;

        public PinMessageCallBackInfo(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionID() {
            return sessionId;
        }
    }

    /** The message pinned on top of a session. */
    public static final class PinMessageInfo {
        private final PinMessage message;

        public PinMessageInfo(PinMessage message) {
            this.message = message;
        }

        public PinMessage getMessage() {
            return message;
        }
    }

    public static final class PinMessage {
        private final long svrTime;

        public PinMessage(long svrTime) {
            this.svrTime = svrTime;
        }

        public long getSvrTime() {
            return svrTime;
        }
    }

    /** A destroyed group and its sub-groups. */
    public static class ReducedGroupCallBackInfo {
        private final String groupId;
        private final List<String> subGroups;

        /**
         * The sub-group list is kept as given, not copied or wrapped. A generated protobuf
         * message's list getter gives a list that cannot be changed.
         */
        public ReducedGroupCallBackInfo(String groupId, List<String> subGroups) {
            this.groupId = groupId;
            this.subGroups = subGroups;
        }

        public String getGroupID() {
            return groupId;
        }

        public List<String> getSubGroupsList() {
            return subGroups;
        }
    }

    /** A group's destroy result (0: destroyed). */
    public static final class GroupCallBackInfo extends ReducedGroupCallBackInfo {
        private final int result;

        public GroupCallBackInfo(String groupId, List<String> subGroups, int result) {
            super(groupId, subGroups);
            this.result = result;
        }

        public int getResult() {
            return result;
        }
    }

    /** A shared space whose properties changed. */
    public static final class SharedSpacesResultInfo {
        private final String sharedSpaceId;
        private final SharedSpacePropertyInfo propertyInfo;

        public SharedSpacesResultInfo(String sharedSpaceId, SharedSpacePropertyInfo propertyInfo) {
            this.sharedSpaceId = sharedSpaceId;
            this.propertyInfo = propertyInfo;
        }

        public String getSharedSpaceID() {
            return sharedSpaceId;
        }

        public SharedSpacePropertyInfo getPropertyInfo() {
            return propertyInfo;
        }
    }

    public static final class SharedSpacePropertyInfo {
        private final String sharedSpacesName;

        public SharedSpacePropertyInfo(String sharedSpacesName) {
            this.sharedSpacesName = sharedSpacesName;
        }

        public String getSharedSpacesName() {
            return sharedSpacesName;
        }
    }

    /** The message and session of a select command. */
    public static final class SelectParam {
        private final String sessionId;
        private final String messageId;

        public SelectParam(String sessionId, String messageId) {
            this.sessionId = sessionId;
            this.messageId = messageId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getMessageId() {
            return messageId;
        }
    }

    /** The starred messages' ids of one session. */
    public static final class StarredGuidInfo {
        private final String key;
        private final List<String> values;

        public StarredGuidInfo(String key, List<String> values) {
            this.key = key;
            this.values = values;
        }

        public String getKey() {
            return key;
        }

        public List<String> getValueList() {
            return values;
        }
    }

    /** The starred messages that a star sync answers with, by session. */
    public static final class StarredGuidList {
        private final List<StarredGuidInfo> infos;

        private StarredGuidList(List<StarredGuidInfo> infos) {
            this.infos = infos;
        }

        public List<StarredGuidInfo> getStarredGuidInfoList() {
            return infos;
        }

        public static StarredGuidList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // In this stub a null array throws InvalidProtocolBufferException. Protobuf-java's
            // generated parseFrom throws NullPointerException for null.
            if (data == null) {
                throw new InvalidProtocolBufferException("no data");
            }
            try {
                List<StarredGuidInfo> infos = new ArrayList<>();
                CodedInputStream in = CodedInputStream.newInstance(data);
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    if (tag != 10) {
                        in.skipField(tag);
                        continue;
                    }
                    CodedInputStream info = CodedInputStream.newInstance(in.readByteArray());
                    String key = "";
                    List<String> values = new ArrayList<>();
                    for (int t = info.readTag(); t != 0; t = info.readTag()) {
                        if (t == 10) {
                            key = info.readString();
                        } else if (t == 18) {
                            values.add(info.readString());
                        } else {
                            info.skipField(t);
                        }
                    }
                    infos.add(new StarredGuidInfo(key, Collections.unmodifiableList(values)));
                }
                return new StarredGuidList(Collections.unmodifiableList(infos));
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }
    }
}
