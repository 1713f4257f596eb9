package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Hands out the chat messenger of the signed-in session and its contacts.
 */
public final class SettingsManager {

    @NonNull
    private static final SettingsManager INSTANCE = new SettingsManager();

    @NonNull
    private final ZoomMessenger zoomMessenger = new ZoomMessenger();
    @NonNull
    private final BuddyRepository buddyRepository = new BuddyRepository();

    private SettingsManager() {
    }

    @NonNull
    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /** The contacts the chat client knows. */
    @NonNull
    public BuddyRepository getBuddyRepository() {
        return buddyRepository;
    }

    @Nullable
    public ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }
}
