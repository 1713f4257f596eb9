/*
 * Refers to a meeting chat message by its id and reads the message's fields on demand from the
 * ZmChatMultiInstHelper singleton. Each no-argument getter looks the message up again through
 * getMessage and passes it to an overload that takes the message. That overload returns a fixed
 * default (null, 0, false or -1) when the message is absent. Only senderName is captured once, at
 * construction, so it can differ from what the helper reports later. isSameMessageGroup compares
 * two references using both fresh lookups and the cached names.
 */
package us.zoom.proguard;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import us.zoom.zapp.protos.ZappProtos;

public class ChatMessageRef {
  @Nullable
  public String messageId = "";

  @Nullable
  public String senderName;

  public boolean isReadMarked = false;
  public boolean isFlagged = false;

  @Nullable
  static public ChatMessageRef fromMessageId(@Nullable String messageId, boolean markAsRead) {
    // An empty or null id and an id the helper cannot find both yield null, and in both cases
    // nothing is marked read.
    if (TextUtils.isEmpty(messageId)) {
      return null;
    }

    final ConfChatMessage chatMessage = ZmChatMultiInstHelper.getInstance().getChatMessageItemByID(messageId);
    if (chatMessage == null) return null;

    // Mark massage read mark.
    if (markAsRead) {
      // Marking goes through the helper before the reference is built.
      ZmChatMultiInstHelper.getInstance().setChatMessageAsReaded(messageId);
    }
    return new ChatMessageRef(messageId);
  }

  public ChatMessageRef() {
  }

  public ChatMessageRef(@Nullable String messageId) {
      this.messageId = messageId;
      // The sender name is looked up only for a non-empty id. Otherwise senderName stays null.
      if (!StringUtil2.isEmptyOrNull(messageId)) {
          senderName = getSenderDisplayName();
      }
  }

  @Nullable
  public ConfChatMessage getMessage() {
    // Each call is a fresh lookup by id, so the result reflects the helper's current state and may
    // be null.
    return ZmChatMultiInstHelper.getInstance().getChatMessageItemByID(this.messageId);
  }


  @Nullable
  public String getMessageContent() {
      return getMessageContent(getMessage());
  }

  @Nullable
  public String getMessageContent(@Nullable ConfChatMessage msg) {
      if (msg == null) {
          return null;
      }
      return msg.getMessageContent();
  }
  
  public long getReceiverId(@Nullable ConfChatMessage message) {
        return message == null ? 0 : message.getReceiverID();
    }

  public long getReceiverId() {
      return getReceiverId(getMessage());
  }

  @Nullable
  public String getReceiverDisplayName(@Nullable ConfChatMessage message) {
        return message == null ? null : message.getReceiverDisplayName();
    }

  public long getSenderId(@Nullable ConfChatMessage message) {
      return message == null ? 0 : message.getSenderID();
  }

  public long getSenderId() {
      return getSenderId(getMessage());
  }

  @Nullable
  public String getSenderDisplayName(@Nullable ConfChatMessage message) {
        return message == null ? null : message.getSenderDisplayName();
    }

  @Nullable
  public String getSenderDisplayName() {
      return getSenderDisplayName(getMessage());
  }

  public boolean isSelfSend(@Nullable ConfChatMessage message) {
      return message == null ? false : message.isSelfSend();
  }

  public boolean isSelfSend() {
      return isSelfSend(getMessage());
  }

  
  public int getMsgType(@Nullable ConfChatMessage message) {
        // -1 is returned when no message is found for the id.
        return message == null ? -1 : message.getMsgType();
  }

  public int getMsgType() {
      return getMsgType(getMessage());
  }

  
  @Nullable
  public String getReceiverJid(@Nullable ConfChatMessage message) {
        return message == null ? null : message.getRecieverJid();
  }

  @Nullable
  public String getReceiverJid() {
      return getReceiverJid(getMessage());
  }

  @Nullable
  public String getReceiverDisplayName() {
        return getReceiverDisplayName(getMessage());
  }

  @Nullable
  public String getSenderJid(@Nullable ConfChatMessage message) {
      return message == null ? null : message.getSenderJid();
  }
  
    @Nullable
  public String getSenderJid() {
        return getSenderJid(getMessage());
    }

    @Nullable
  public ZappProtos.ZappShareInfo getZappShareInfo(@Nullable ConfChatMessage message) {
       return message == null ? null : message.getZappShareInfo();
    }

  @Nullable
  public ZappProtos.ZappShareInfo getZappShareInfo() {
  return getZappShareInfo(getMessage());
  }

  public boolean isZappMessage(@Nullable ConfChatMessage message) {
        return message == null ? false : message.isZappMessage();
    }

  public boolean isZappMessage() {
      return isZappMessage(getMessage());
  }


  static public boolean isSameMessageGroup(@Nullable ChatMessageRef ll1, @Nullable ChatMessageRef ll2) {
    boolean ret = false;
    // Any null reference or any id with no message makes the result false.
    if (ll1 != null && ll2 != null && ll1.getMessage() != null && ll2.getMessage() != null) {
      boolean isSameSender = ll1.getMessage().getSenderID() == ll2.getMessage().getSenderID();
      // Receiver IDs are read but take no part in the comparison.
      ll1.getMessage().getReceiverID();
      ll2.getMessage().getReceiverID();
      boolean isSameMsgType = ll1.getMessage().getMsgType() == ll2.getMessage().getMsgType();
      // When the senders match, this is true if the cached names differ, so the negation below
      // requires equal names. When the senders differ it is false, but the result is already
      // false.
      boolean isSameSenderName =
              !isSameSender ? false : !StringUtil2.isSameString(ll1.senderName, ll2.senderName);

      // Example: sender id 5 on both, type 0 on both, and cached names "x" and "x" give true.
      // Changing either name to "y" gives false.
      ret =
          isSameSender &&
              isSameMsgType &&
              !isSameSenderName;
    }

    return ret;
  }
}
