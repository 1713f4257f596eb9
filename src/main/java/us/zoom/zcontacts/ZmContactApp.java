package us.zoom.zcontacts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.SettingsManager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The contacts module of the chat: what its screens ask of the chat client.
 */
public final class ZmContactApp {

    private static final ZmContactApp INSTANCE = new ZmContactApp();

    private ZmContactApp() {
    }

    @NonNull
    public static ZmContactApp getInstance() {
        return INSTANCE;
    }

    /** The web page where the user finds chat bots (apps); null while the chat client has none. */
    @Nullable
    public String getChatBotUrl() {
        ZoomMessenger messenger = SettingsManager.getInstance().getZoomMessenger();
        return messenger == null ? null : messenger.getChatAppsMarketplaceUrl();
    }
}
