package com.belvarex.community.common.streams;

import com.belvarex.community.common.maintenance.network.ConnectServerOutageClient;
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences;
import com.belvarex.community.connect.notifications.network.NotificationService;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.post.postmanager.video.VideoPostingPerformance;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.MembersInjector;

/**
 * Each method writes one dependency straight into a CommunityFragment field, so renaming a field
 * or making it private breaks these assignments. No method here checks its argument for null.
 */
@SuppressWarnings("WeakerAccess")
public final class CommunityFragment_MembersInjector implements MembersInjector<CommunityFragment> {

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
