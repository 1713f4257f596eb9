/*
 * Dagger members injector for UserSettingsFragment: the constructor only stores three providers,
 * and each injectMembers call takes one value from each and writes it into the matching fragment
 * field through a public static helper. Nothing is cached between calls, so injecting twice asks
 * every provider again. The helpers assign directly, which requires those fields to stay
 * non-private and reachable from this package.
 */
package com.belvarex.community.common.settings;

import com.belvarex.community.connect.media.network.MediaClient;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.community.connect.profile.store.CommunityUserStore;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class UserSettingsFragment_MembersInjector implements MembersInjector<UserSettingsFragment> {
    /**
     * Feeds the fragment's postMediaClient field; the field and provider carry a different name
     * from their type, MediaClient.
     */
    private final Provider<MediaClient> postMediaClientProvider;

    private final Provider<ProfileClient> profileClientProvider;

    private final Provider<CommunityUserStore> communityUserStoreProvider;

    public UserSettingsFragment_MembersInjector(Provider<MediaClient> postMediaClientProvider,
            Provider<ProfileClient> profileClientProvider,
            Provider<CommunityUserStore> communityUserStoreProvider) {
        this.postMediaClientProvider = postMediaClientProvider;
        this.profileClientProvider = profileClientProvider;
        this.communityUserStoreProvider = communityUserStoreProvider;
    }

    @Override
    public void injectMembers(UserSettingsFragment instance) {
        // The three values are fetched and written in this order; if one provider throws, the
        // fields before it are already set and the rest are not.
        injectPostMediaClient(instance, postMediaClientProvider.get());
        injectProfileClient(instance, profileClientProvider.get());
        injectCommunityUserStore(instance, communityUserStoreProvider.get());
    }

    /**
     * Stores whatever it is given, null included, and overwrites any value already in the field.
     */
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
