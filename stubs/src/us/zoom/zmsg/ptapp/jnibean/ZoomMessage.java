// Stand-in for the meeting SDK's native chat message (not rebuilt): one message as the native side
// holds it, with its files and their transfer state.
package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ZoomMessage {

    /** A file's transfer state as the native side reports it (0: not yet transferred). */
    public static class FileTransferInfo {
        public int state;

        public FileTransferInfo(int state) {
            this.state = state;
        }
    }

    @Nullable
    private final String receiverId;
    private final String messageId;
    private final long serverSideTime;
    @Nullable
    private final String body;
    private final List<ZoomFile> files = new ArrayList<>();

    public ZoomMessage(@Nullable String receiverId) {
        this(receiverId, "", 0L, null);
    }

    public ZoomMessage(@Nullable String receiverId, String messageId, long serverSideTime, @Nullable String body) {
        this.receiverId = receiverId;
        this.messageId = messageId;
        this.serverSideTime = serverSideTime;
        this.body = body;
    }

    /** The session the message is in (its receiver: the group, or the contact of a 1:1 chat). */
    @Nullable
    public String getSessionId() {
        return receiverId;
    }

    public String getMessageID() {
        return messageId;
    }

    /** The message that a link preview belongs to (here the message itself). */
    public String getLinkMsgID() {
        return messageId;
    }

    public long getServerSideTime() {
        return serverSideTime;
    }

    @Nullable
    public String getBody() {
        return body;
    }

    public void addFile(ZoomFile file) {
        files.add(file);
    }

    @Nullable
    public String getReceiverID() {
        return receiverId;
    }

    @Nullable
    public ZoomFile getFileWithFileIndex(long index) {
        return index >= 0 && index < files.size() ? files.get((int) index) : null;
    }
}
