/*
 * Reads and writes the member's connect settings in one SharedPreferences file per community user.
 * Each getter returns a fixed default when nothing is stored, and each setter writes through
 * apply. Key names come from string resources.
 */
package com.belvarex.community.preference.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.belvarex.community.R;
import com.belvarex.community.post.data.preferences.AutoPlayOption;
import com.belvarex.community.user.manager.CommunityUserManager;
import com.belvarex.community.user.model.CommunityUser;

import java.util.concurrent.TimeUnit;

/**
 * The member's connect settings (privacy, video autoplay, camera flash, the video upload limits),
 * kept in a preferences file of the member's community user ("0" before one is known).
 */
public class ConnectSettingsPreferences {

    private final Context context;
    private final SharedPreferences settings;

    public ConnectSettingsPreferences(Context context) {
        this(context, null);
    }

    public ConnectSettingsPreferences(Context context, @Nullable CommunityUserManager communityUserManager) {
        this.context = context;
        // Without a manager, or while it has no user, the "0" file is used, so every such instance
        // shares those settings, kept apart from any user's file.
        CommunityUser user = communityUserManager != null ? communityUserManager.getCommunityUser() : null;
        String settingsName = "ConnectSettingsPreferences" + (user != null ? user.getUuid() : "0");
        settings = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
    }

    public PrivacyOption getPrivacyOption() {
        // Enums are stored by name; valueOf turns the name back and throws
        // IllegalArgumentException for a name that matches no constant.
        return PrivacyOption.valueOf(settings.getString(key(R.string.key_connect_pref_privacy), PrivacyOption.PUBLIC.name()));
    }

    public void setPrivacyOption(PrivacyOption value) {
        settings.edit().putString(key(R.string.key_connect_pref_privacy), value.name()).apply();
    }

    public AutoPlayOption getAutoPlayOption() {
        return AutoPlayOption.valueOf(settings.getString(key(R.string.key_connect_pref_video_autoplay), AutoPlayOption.ON.name()));
    }

    public void setAutoPlayOption(AutoPlayOption value) {
        settings.edit().putString(key(R.string.key_connect_pref_video_autoplay), value.name()).apply();
    }

    public boolean isAutoPlayEnabled() {
        // Only ON counts as enabled.
        return getAutoPlayOption() == AutoPlayOption.ON;
    }

    public String getCameraFlashMode() {
        return settings.getString(key(R.string.key_connect_pref_flash_mode), "auto");
    }

    public void setFlashMode(String cameraFlashMode) {
        settings.edit().putString(key(R.string.key_connect_pref_flash_mode), cameraFlashMode).apply();
    }

    /** Seconds; 15 when none is stored. */
    public long getUgcMaxVideoLength() {
        return settings.getLong(key(R.string.key_connect_pref_ugc_max_video_length), 15);
    }

    public void setUgcMaxVideoLength(long seconds) {
        settings.edit().putLong(key(R.string.key_connect_pref_ugc_max_video_length), seconds).apply();
    }

    /** Stored in seconds (2 when none is stored), returned in milliseconds. */
    public long getUgcEncodingStatusInterval() {
        // A stored 5 is returned as 5000; the setter also takes seconds, so a value written and
        // then read differs by a factor of 1000.
        return TimeUnit.SECONDS.toMillis(settings.getLong(key(R.string.key_connect_pref_ugc_encoding_ping_interval), 2));
    }

    public void setUgcEncodingStatusInterval(long seconds) {
        settings.edit().putLong(key(R.string.key_connect_pref_ugc_encoding_ping_interval), seconds).apply();
    }

    private String key(int resId) {
        // Keys are resolved on each call through the context given to the constructor.
        return context.getString(resId);
    }
}
