// Stand-in for the meeting SDK's in-meeting chat message (the SDK is a host that is not rebuilt), written
// from its callers: one message of the meeting chat as the native side gives it.
package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

import us.zoom.zapp.protos.ZappProtos;

public class ConfChatMessage {

    @Nullable
    private final String messageContent;
    private final long senderId;
    @Nullable
    private final String senderDisplayName;
    @Nullable
    private final String senderJid;
    private final long receiverId;
    @Nullable
    private final String receiverDisplayName;
    @Nullable
    private final String receiverJid;
    private final boolean selfSend;
    private final int msgType;
    @Nullable
    private final ZappProtos.ZappShareInfo zappShareInfo;

    public ConfChatMessage(@Nullable String messageContent, long senderId, @Nullable String senderDisplayName,
            @Nullable String senderJid, long receiverId, @Nullable String receiverDisplayName,
            @Nullable String receiverJid, boolean selfSend, int msgType,
            @Nullable ZappProtos.ZappShareInfo zappShareInfo) {
        this.messageContent = messageContent;
        this.senderId = senderId;
        this.senderDisplayName = senderDisplayName;
        this.senderJid = senderJid;
        this.receiverId = receiverId;
        this.receiverDisplayName = receiverDisplayName;
        this.receiverJid = receiverJid;
        this.selfSend = selfSend;
        this.msgType = msgType;
        this.zappShareInfo = zappShareInfo;
    }

    @Nullable
    public String getMessageContent() {
        return messageContent;
    }

    public long getSenderID() {
        return senderId;
    }

    @Nullable
    public String getSenderDisplayName() {
        return senderDisplayName;
    }

    @Nullable
    public String getSenderJid() {
        return senderJid;
    }

    public long getReceiverID() {
        return receiverId;
    }

    @Nullable
    public String getReceiverDisplayName() {
        return receiverDisplayName;
    }

    @Nullable
    public String getRecieverJid() {
        return receiverJid;
    }

    public boolean isSelfSend() {
        return selfSend;
    }

    public int getMsgType() {
        return msgType;
    }

    @Nullable
    public ZappProtos.ZappShareInfo getZappShareInfo() {
        return zappShareInfo;
    }

    public boolean isZappMessage() {
        return zappShareInfo != null;
    }
}
