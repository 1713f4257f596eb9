/*
 * Implements LttUniversalUI by passing each call straight to a private native method with the same
 * conference instance type and user ids, so all results come from native code. The Java layer adds
 * no checks, caching or logging. Whatever the native side returns, including null for the two
 * string lookups, reaches the caller unchanged.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import androidx.annotation.NonNull;

import us.zoom.proguard.LttUniversalUI;

public class ZmLTTUniversalUINative implements LttUniversalUI {

    private static final String logTag = "ZmLTTUniversalUINative";

    @Override
    public String getSpeakerAvatarPath(int confInstType, @NonNull String userId) {
        return getZRSpeakerAvataPathImpl(confInstType, userId);
    }

    @Override
    public String getMsgScreenName(int confInstType, @NonNull String userId) {
        return getZRMsgScreenNameImpl(confInstType, userId);
    }

    @Override
    public boolean shouldShowSpeakerAvatar(int confInstType, @NonNull String userId) {
        return shouldShowZRSpeakerAvatarImpl(confInstType, userId);
    }

    @Override
    public boolean isSameSmartSpeakerUser(int confInstType, @NonNull String userId1, @NonNull String userId2) {
        return isSameZRSmartSpeakerUserImpl(confInstType, userId1, userId2);
    }

    /**
     * The native declarations call the second argument serialNumber where the interface says
     * userId, but the same string is passed. Their names and signatures must stay as they are for
     * JNI to bind them.
     */
    private native String getZRSpeakerAvataPathImpl(int confInstType, @NonNull String serialNumber);


    private native String getZRMsgScreenNameImpl(int confInstType, @NonNull String serialNumber);


    private native boolean shouldShowZRSpeakerAvatarImpl(int confInstType, @NonNull String serialNumber);


    /**
     * Both ids are forwarded in their original order, and the comparison happens natively.
     */
    private native boolean isSameZRSmartSpeakerUserImpl(int confInstType, @NonNull String serialNumber1, @NonNull String serialNumber2);
}
