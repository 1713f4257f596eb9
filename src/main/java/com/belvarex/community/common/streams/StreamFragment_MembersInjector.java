/*
 * Fills the injectable fields of a StreamFragment from six providers: the constructor only stores
 * the providers, and each injectMembers call fetches one value from each and writes it through a
 * public static helper, one helper per field. No value is kept between calls, so repeated
 * injection asks every provider again and the instances received follow each binding's scope.
 */
package com.belvarex.community.common.streams;

import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.community.connect.tag.network.TagClient;
import com.belvarex.community.studio.analytics.StudioAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class StreamFragment_MembersInjector implements MembersInjector<StreamFragment> {
    private final Provider<TagClient> tagClientProvider;
    private final Provider<ProfileClient> profileClientProvider;
    private final Provider<StudioAnalytics> studioAnalyticsProvider;
    private final Provider<ConnectSettingsPreferences> connectSettingsPreferencesProvider;
    private final Provider<PostUploadManager> postUploadManagerProvider;
    private final Provider<PicassoHelper> picassoHelperProvider;

    /**
     * Providers are kept unopened here, so a binding that cannot build its value fails only later,
     * inside injectMembers.
     */
    public StreamFragment_MembersInjector(Provider<TagClient> tagClientProvider,
            Provider<ProfileClient> profileClientProvider,
            Provider<StudioAnalytics> studioAnalyticsProvider,
            Provider<ConnectSettingsPreferences> connectSettingsPreferencesProvider,
            Provider<PostUploadManager> postUploadManagerProvider,
            Provider<PicassoHelper> picassoHelperProvider) {
        this.tagClientProvider = tagClientProvider;
        this.profileClientProvider = profileClientProvider;
        this.studioAnalyticsProvider = studioAnalyticsProvider;
        this.connectSettingsPreferencesProvider = connectSettingsPreferencesProvider;
        this.postUploadManagerProvider = postUploadManagerProvider;
        this.picassoHelperProvider = picassoHelperProvider;
    }

    @Override
    public void injectMembers(StreamFragment instance) {
        // Fields are written in this order; if a get() throws, the earlier fields keep their new
        // values and the later ones keep whatever they held.
        injectTagClient(instance, tagClientProvider.get());
        injectProfileClient(instance, profileClientProvider.get());
        injectStudioAnalytics(instance, studioAnalyticsProvider.get());
        injectConnectSettingsPreferences(instance, connectSettingsPreferencesProvider.get());
        injectPostUploadManager(instance, postUploadManagerProvider.get());
        injectPicassoHelper(instance, picassoHelperProvider.get());
    }

    public static void injectTagClient(StreamFragment instance, TagClient tagClient) {
        instance.tagClient = tagClient;
    }

    public static void injectProfileClient(StreamFragment instance, ProfileClient profileClient) {
        instance.profileClient = profileClient;
    }

    public static void injectStudioAnalytics(StreamFragment instance,
            StudioAnalytics studioAnalytics) {
        instance.studioAnalytics = studioAnalytics;
    }

    public static void injectConnectSettingsPreferences(StreamFragment instance,
            ConnectSettingsPreferences connectSettingsPreferences) {
        instance.connectSettingsPreferences = connectSettingsPreferences;
    }

    public static void injectPostUploadManager(StreamFragment instance,
            PostUploadManager postUploadManager) {
        instance.postUploadManager = postUploadManager;
    }

    /**
     * Overwrites the field even when the fragment already holds a helper, so calling it after
     * injectMembers replaces the injected one.
     */
    public static void injectPicassoHelper(StreamFragment instance, PicassoHelper picassoHelper) {
        instance.picassoHelper = picassoHelper;
    }
}
