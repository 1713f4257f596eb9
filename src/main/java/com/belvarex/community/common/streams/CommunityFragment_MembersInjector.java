/*
 * Dagger members injector for CommunityFragment: the constructor captures seven providers, and
 * injectMembers pulls one value from each and passes it to the matching static helper. Nothing is
 * cached here, so each injectMembers call asks every provider again, and whether the fragment
 * shares instances with other objects depends on how each binding is scoped. The static helpers
 * also let a caller set a single field without touching any provider.
 */
package com.belvarex.community.common.streams;

import com.belvarex.community.common.maintenance.network.ConnectServerOutageClient;
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences;
import com.belvarex.community.connect.notifications.network.NotificationService;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.post.postmanager.video.VideoPostingPerformance;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Each static method writes one dependency straight into a CommunityFragment field, so renaming a field
 * or making it private breaks these assignments. No method here checks its argument for null.
 */
@SuppressWarnings("WeakerAccess")
public final class CommunityFragment_MembersInjector implements MembersInjector<CommunityFragment> {

    private final Provider<NotificationService> notificationServiceProvider;
    private final Provider<ProfileClient> profileClientProvider;
    private final Provider<ConnectServerOutageClient> connectServerOutageClientProvider;
    private final Provider<VideoPostingPerformance> videoPostingPerformanceProvider;
    private final Provider<ConnectSettingsPreferences> connectSettingsPreferencesProvider;
    private final Provider<UserPreferencesManager> userPreferencesManagerProvider;
    private final Provider<PostUploadManager> postUploadManagerProvider;

    /**
     * Stores the providers without calling them, so no dependency is built until injectMembers
     * runs.
     */
    public CommunityFragment_MembersInjector(Provider<NotificationService> notificationServiceProvider,
            Provider<ProfileClient> profileClientProvider,
            Provider<ConnectServerOutageClient> connectServerOutageClientProvider,
            Provider<VideoPostingPerformance> videoPostingPerformanceProvider,
            Provider<ConnectSettingsPreferences> connectSettingsPreferencesProvider,
            Provider<UserPreferencesManager> userPreferencesManagerProvider,
            Provider<PostUploadManager> postUploadManagerProvider) {
        this.notificationServiceProvider = notificationServiceProvider;
        this.profileClientProvider = profileClientProvider;
        this.connectServerOutageClientProvider = connectServerOutageClientProvider;
        this.videoPostingPerformanceProvider = videoPostingPerformanceProvider;
        this.connectSettingsPreferencesProvider = connectSettingsPreferencesProvider;
        this.userPreferencesManagerProvider = userPreferencesManagerProvider;
        this.postUploadManagerProvider = postUploadManagerProvider;
    }

    @Override
    public void injectMembers(CommunityFragment instance) {
        // Fields are filled in this fixed order; if any get() throws, the fields written before it
        // keep their new values while the later ones stay as they were.
        injectNotificationService(instance, notificationServiceProvider.get());
        injectProfileClient(instance, profileClientProvider.get());
        injectConnectServerOutageClient(instance, connectServerOutageClientProvider.get());
        injectVideoPostingPerformance(instance, videoPostingPerformanceProvider.get());
        injectConnectSettingsPreferences(instance, connectSettingsPreferencesProvider.get());
        injectUserPreferencesManager(instance, userPreferencesManagerProvider.get());
        injectPostUploadManager(instance, postUploadManagerProvider.get());
    }

    /**
     * Calling this after injectMembers replaces the injected service, since the field is
     * overwritten unconditionally.
     */
    public static void injectNotificationService(CommunityFragment instance,
            NotificationService notificationService) {
        instance.notificationService = notificationService;
    }

    public static void injectProfileClient(CommunityFragment instance, ProfileClient profileClient) {
        instance.profileClient = profileClient;
    }

    public static void injectConnectServerOutageClient(CommunityFragment instance,
            ConnectServerOutageClient connectServerOutageClient) {
        instance.connectServerOutageClient = connectServerOutageClient;
    }

    public static void injectVideoPostingPerformance(CommunityFragment instance,
            VideoPostingPerformance videoPostingPerformance) {
        instance.videoPostingPerformance = videoPostingPerformance;
    }

    public static void injectConnectSettingsPreferences(CommunityFragment instance,
            ConnectSettingsPreferences connectSettingsPreferences) {
        instance.connectSettingsPreferences = connectSettingsPreferences;
    }

    public static void injectUserPreferencesManager(CommunityFragment instance,
            UserPreferencesManager userPreferencesManager) {
        instance.userPreferencesManager = userPreferencesManager;
    }

    public static void injectPostUploadManager(CommunityFragment instance,
            PostUploadManager postUploadManager) {
        instance.postUploadManager = postUploadManager;
    }
}
