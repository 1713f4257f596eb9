package com.belvarex.community.common.streams;

import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.community.connect.tag.network.TagClient;
import com.belvarex.community.studio.analytics.StudioAnalytics;

import dagger.MembersInjector;

/**
 * Sets six StreamFragment fields directly, one method per dependency; values are assigned as
 * given, with no null check.
 */
@SuppressWarnings("WeakerAccess")
public final class StreamFragment_MembersInjector implements MembersInjector<StreamFragment> {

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

    public static void injectPicassoHelper(StreamFragment instance, PicassoHelper picassoHelper) {
        instance.picassoHelper = picassoHelper;
    }
}
