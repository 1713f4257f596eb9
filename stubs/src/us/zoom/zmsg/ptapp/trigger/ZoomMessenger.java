// Stand-in for the meeting SDK's native chat messenger (ZoomMessenger), written from its callers.
// There is no native messenger or chat server here, so it never has a connection: it knows the
// contacts the native side has put in the contact store, and a request for the bots list gets a
// request id whose answer (onChatAppsBotsReceived) would come from the server. For the chat screens it
// holds the sessions with the messages the native side has put in, the starred messages (by session
// and server time), and the star syncs asked of the server (whose answer, notify_StarMessagesData,
// would come from it).
package us.zoom.zmsg.ptapp.trigger;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import us.zoom.proguard.SettingsManager;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;

public class ZoomMessenger {

    private boolean connectionGood;
    @Nullable
    private String lastBotsRequestId;
    @Nullable
    private String chatAppsMarketplaceUrl;

    public boolean isConnectionGood() {
        return connectionGood;
    }

    @Nullable
    public ZoomBuddy getBuddyWithJID(@Nullable String jid) {
        return SettingsManager.getInstance().getBuddyRepository().getBuddyByJid(jid) == null ? null : new ZoomBuddy(jid);
    }

    public boolean isZoomRoomContact(@Nullable String jid) {
        ZmBuddyMetaInfo buddy = SettingsManager.getInstance().getBuddyRepository().getBuddyByJid(jid);
        return buddy != null && buddy.isZoomRoomContact();
    }

    /** Asks the server for the chat apps' bots matching the text; returns the request's id. */
    public String chatAppsGetBotsList(@Nullable String searchText) {
        lastBotsRequestId = UUID.randomUUID().toString();
        return lastBotsRequestId;
    }

    @Nullable
    public String getLastBotsRequestId() {
        return lastBotsRequestId;
    }

    /** The chat apps' web page from the server's web settings (none until the native side sets it). */
    @Nullable
    public String getChatAppsMarketplaceUrl() {
        return chatAppsMarketplaceUrl;
    }

    public void setChatAppsMarketplaceUrl(@Nullable String url) {
        chatAppsMarketplaceUrl = url;
    }

    private final Map<String, ZoomChatSession> sessions = new HashMap<>();
    private final Map<String, List<Long>> starredMessages = new LinkedHashMap<>();
    private final List<Map<String, List<Long>>> starSyncRequests = new ArrayList<>();
    private final Set<String> outdatedMsgCheckSessions = new HashSet<>();
    private boolean pinMessageEnabled;
    @Nullable
    private ZoomBuddy myself;

    @Nullable
    public ZoomChatSession getSessionById(@Nullable String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    @Nullable
    public ZoomChatSession findSessionById(@Nullable String sessionId) {
        return getSessionById(sessionId);
    }

    /** The session of this id, made if the native side had none. */
    public ZoomChatSession openSession(String sessionId) {
        ZoomChatSession session = sessions.get(sessionId);
        if (session == null) {
            session = new ZoomChatSession(sessionId);
            sessions.put(sessionId, session);
        }
        return session;
    }

    public void starMessage(String sessionId, long serverTime) {
        List<Long> times = starredMessages.get(sessionId);
        if (times == null) {
            times = new ArrayList<>();
            starredMessages.put(sessionId, times);
        }
        if (!times.contains(serverTime)) {
            times.add(serverTime);
        }
    }

    /** The starred messages' server times by session, of one session when the id is given. */
    public Map<String, List<Long>> getStarredMessages(@Nullable String sessionId) {
        Map<String, List<Long>> result = new LinkedHashMap<>();
        for (Map.Entry<String, List<Long>> entry : starredMessages.entrySet()) {
            if (sessionId == null || sessionId.equals(entry.getKey())) {
                result.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
        return result;
    }

    /** Asks the server for starred messages not held here; returns the request's id. */
    @Nullable
    public String starMessageSyncMessages(@Nullable Map<String, ? extends List<Long>> messages) {
        if (messages == null || messages.isEmpty()) {
            return null;
        }
        starSyncRequests.add(new HashMap<>(messages));
        return UUID.randomUUID().toString();
    }

    public List<Map<String, List<Long>>> getStarSyncRequests() {
        return starSyncRequests;
    }

    public boolean isPinMessageEnabled() {
        return pinMessageEnabled;
    }

    public void setPinMessageEnabled(boolean enabled) {
        pinMessageEnabled = enabled;
    }

    public void addSessionForOutdatedMsgCheck(@Nullable String sessionId, int purpose) {
        outdatedMsgCheckSessions.add(sessionId + "/" + purpose);
    }

    public void removeSessionForOutdatedMsgCheck(@Nullable String sessionId, int purpose) {
        outdatedMsgCheckSessions.remove(sessionId + "/" + purpose);
    }

    public boolean isEnableMyNotes() {
        return false;
    }

    @Nullable
    public ZoomBuddy getMyself() {
        return myself;
    }

    public void setMyself(@Nullable ZoomBuddy myself) {
        this.myself = myself;
    }

    /** No link check runs here: no link is reported suspicious. */
    public boolean isSuspiciousWhenOpenLink(@Nullable String url, @Nullable String sessionId) {
        return false;
    }
}
