package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Hands out the chat messenger of the signed-in session.
 */
public final class SettingsManager {

    @NonNull
    private static final SettingsManager INSTANCE = new SettingsManager();

    @NonNull
    private final ZoomMessenger zoomMessenger = new ZoomMessenger();

    private SettingsManager() {
    }

    @NonNull
    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }
}
