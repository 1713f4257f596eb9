// Stand-in for the meeting SDK's native chat session (not rebuilt): the messages of one session that the
// native side has put in, and the message pinned on its top.
package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * Each lookup scans the messages in the order addMessage put them in and returns the first match,
 * or null if none matches. getMessageByXMPPGuid looks the guid up as a message id.
 */
public class ZoomChatSession {

    private final String sessionId;
    private final List<ZoomMessage> messages = new ArrayList<>();
    @Nullable
    private IMProtos.PinMessageInfo topPinMessage;

    public ZoomChatSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void addMessage(ZoomMessage message) {
        messages.add(message);
    }

    @Nullable
    public ZoomMessage getMessageById(@Nullable String messageId) {
        for (ZoomMessage message : messages) {
            if (message.getMessageID().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    @Nullable
    public ZoomMessage getMessageByServerTime(long serverTime) {
        for (ZoomMessage message : messages) {
            if (message.getServerSideTime() == serverTime) {
                return message;
            }
        }
        return null;
    }

    @Nullable
    public ZoomMessage getMessageByXMPPGuid(@Nullable String xmppGuid) {
        return getMessageById(xmppGuid);
    }

    @Nullable
    public IMProtos.PinMessageInfo getTopPinMessage() {
        return topPinMessage;
    }

    public void setTopPinMessage(@Nullable IMProtos.PinMessageInfo topPinMessage) {
        this.topPinMessage = topPinMessage;
    }
}
