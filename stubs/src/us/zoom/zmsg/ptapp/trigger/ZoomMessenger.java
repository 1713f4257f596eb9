// Stand-in for the meeting SDK's native chat messenger (ZoomMessenger), written from its callers.
// There is no native messenger or chat server here, so it never has a connection: it knows the
// contacts the native side has put in the contact store, and a request for the bots list gets a
// request id whose answer (onChatAppsBotsReceived) would come from the server.
package us.zoom.zmsg.ptapp.trigger;

import androidx.annotation.Nullable;

import java.util.UUID;

import us.zoom.proguard.SettingsManager;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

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
}
