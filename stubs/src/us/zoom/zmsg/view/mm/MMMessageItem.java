// Stand-in for the meeting SDK's chat client (not rebuilt): one message of a chat list, as the client
// fills it from the native message.
package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

/**
 * Callers write the public fields directly. Transfer states are kept in a map by file index, so
 * getFileTransferInfo gives null for an index never set, and a second setFileTransferInfo for the
 * same index replaces the first. MessageCardBlock looks up each kind of control by event id in its
 * own map and gives null when the id is absent.
 */
public class MMMessageItem {

    /** How an item is filled: an outgoing message (sent by me) or a received one. */
    public static class ItemOptions {
        private final boolean outgoing;

        public ItemOptions(boolean outgoing) {
            this.outgoing = outgoing;
        }

        public boolean isOutgoing() {
            return outgoing;
        }
    }

    /** The state of one control (date or time picker, radio button) of a bot message's card. */
    public static class ControlState {
        private boolean failed;

        public void setFailed(boolean failed) {
            this.failed = failed;
        }

        public boolean isFailed() {
            return failed;
        }
    }

    /** A bot message's card: its controls by event id. */
    public static class MessageCardBlock {
        public final Map<String, ControlState> datePickers = new HashMap<>();
        public final Map<String, ControlState> radioButtons = new HashMap<>();
        public final Map<String, ControlState> timePickers = new HashMap<>();

        @Nullable
        public ControlState findDatePicker(@Nullable String eventId) {
            return datePickers.get(eventId);
        }

        @Nullable
        public ControlState findRadioButton(@Nullable String eventId) {
            return radioButtons.get(eventId);
        }

        @Nullable
        public ControlState findTimePicker(@Nullable String eventId) {
            return timePickers.get(eventId);
        }
    }

    @Nullable
    public String sessionId;
    @Nullable
    public String messageBody;
    @Nullable
    public String messageXMPPGuid;
    @Nullable
    public String fromJid;
    @Nullable
    public String fromScreenName;
    @Nullable
    public ZmBuddyMetaInfo fromBuddyMetaInfo;
    public boolean isFromMyself;
    public boolean isGroupMessage;
    public boolean isTopPinned;
    public boolean isStarMessage;
    public boolean isFetched;
    @Nullable
    public String fetchRequestId;
    public int fetchRequestType;
    @Nullable
    public MessageCardBlock messageCardBlock;
    public final List<MMZoomFile> fileList = new ArrayList<>();
    @Nullable
    public String messageId;
    @Nullable
    public String threadId;
    public long threadTime;
    public long serverSideTime;
    public int messageType;
    public boolean isComeFromMe;
    @Nullable
    public String webFileID;
    @Nullable
    public String localFilePath;
    public boolean isPlayableVideo;
    @Nullable
    public String previewPath;
    public int previewWidth;
    public int previewHeight;

    private final Map<Long, ZoomMessage.FileTransferInfo> fileTransferInfos = new HashMap<>();

    public boolean isGroupMessage() {
        return isGroupMessage;
    }

    public void setFromScreenName(@Nullable String name) {
        fromScreenName = name;
    }

    public int getMessageType() {
        return messageType;
    }

    @Nullable
    public ZoomMessage.FileTransferInfo getFileTransferInfo(long fileIndex) {
        return fileTransferInfos.get(fileIndex);
    }

    public void setFileTransferInfo(long fileIndex, ZoomMessage.FileTransferInfo info) {
        fileTransferInfos.put(fileIndex, info);
    }
}
