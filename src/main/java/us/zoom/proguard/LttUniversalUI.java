package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The live transcript's questions about a Zoom Rooms speaker, answered by the native side.
 */
public interface LttUniversalUI {

    String getSpeakerAvatarPath(int confInstType, @NonNull String userId);

    String getMsgScreenName(int confInstType, @NonNull String userId);

    boolean shouldShowSpeakerAvatar(int confInstType, @NonNull String userId);

    boolean isSameSmartSpeakerUser(int confInstType, @NonNull String userId1, @NonNull String userId2);
}
