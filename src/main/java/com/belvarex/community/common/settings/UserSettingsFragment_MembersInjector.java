package com.belvarex.community.common.settings;

import com.belvarex.community.connect.media.network.MediaClient;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.community.connect.profile.store.CommunityUserStore;

import dagger.MembersInjector;

/**
 * Stores injected clients and the user store straight into the fragment's fields, one method per
 * field.
 */
@SuppressWarnings("WeakerAccess")
public final class UserSettingsFragment_MembersInjector implements MembersInjector<UserSettingsFragment> {

    public static void injectPostMediaClient(UserSettingsFragment instance, MediaClient postMediaClient) {
        instance.postMediaClient = postMediaClient;
    }

    public static void injectProfileClient(UserSettingsFragment instance, ProfileClient profileClient) {
        instance.profileClient = profileClient;
    }

    public static void injectCommunityUserStore(UserSettingsFragment instance,
            CommunityUserStore communityUserStore) {
        instance.communityUserStore = communityUserStore;
    }
}
