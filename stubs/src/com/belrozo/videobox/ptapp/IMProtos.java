// Stand-in for the meeting SDK's native chat messages (IMProtos, protobuf; the SDK is a host that is
// not rebuilt), written from its callers: the server's answer to a request for the chat apps' bots.
package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class IMProtos {

    private IMProtos() {
    }

    public static final class ChatAppsBotsInfo {
        private final String botJid;
        private final String description;
        private final boolean supportedInChannel;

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
}
