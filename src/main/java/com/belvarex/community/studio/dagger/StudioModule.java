/*
 * Dagger module that supplies the studio analytics objects and a video posting performance
 * tracker. The user UUID string from provideUserUuid feeds both VideoRollAnalytics and
 * StudioAnalytics, and StudioAnalytics also takes the VideoRollAnalytics and the
 * StudioAnalyticsClient built here. The two analytics clients use Retrofit services on different
 * hosts, both obtained from the shared AuthRetrofitFactory. Two providers compute the same
 * autoplay condition, the CONNECT_VIDEO feature combined with the user's autoplay preference, and
 * StudioAnalytics may come back null.
 */
package com.belvarex.community.studio.dagger;

import android.app.Application;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences;
import com.belvarex.community.common.whisper.CommunityFeature;
import com.belvarex.community.connect.post.postmanager.video.VideoPostingPerformance;
import com.belvarex.community.studio.analytics.StudioAnalytics;
import com.belvarex.community.studio.analytics.VideoAnalytics;
import com.belvarex.community.studio.analytics.brightcove.OprahAnalyticsService;
import com.belvarex.community.studio.analytics.client.StudioAnalyticsClient;
import com.belvarex.community.studio.analytics.client.StudioAnalyticsService;
import com.belvarex.community.studio.videoroll.VideoRollAnalytics;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.stability.PerformanceTracer;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * None of the providers carries a scope, so every request runs the method again: a fresh Retrofit
 * service, a fresh preferences read and, for the UUID, a fresh blocking user lookup.
 */
@Module
public class StudioModule {

    /**
     * Blocks the calling thread on the stored user lookup; with no stored user the result is an empty
     * string, never null.
     */
    @Provides String provideUserUuid(UserManager userManager) {
        return userManager.containsUser()
          ? userManager.getUser().blockingGet().getUuid().toString()
          : "";
    }

    @Provides VideoRollAnalytics provideVideoRollAnalytics(
      AbstractAnalytics abstractAnalytics,
      String userUuid,
      Application context) {
        // The boolean passed is true only when CONNECT_VIDEO is enabled and the autoplay
        // preference is on; && short-circuits, so the preferences are not read when the feature is
        // off. The FeatureManager here is taken from the application component, not from a
        // parameter as in provideStudioAnalytics.
        return new VideoRollAnalytics(abstractAnalytics, userUuid,
                BaseApplicationKt.getAppComponent(context).featureManager().isFeatureEnabled(CommunityFeature.CONNECT_VIDEO)
                        && new ConnectSettingsPreferences(context).isAutoPlayEnabled());
    }

    @Provides StudioAnalyticsClient provideStudioAnalyticsClient(AuthRetrofitFactory retrofitFactory, Gson gson) {
        // Responses are converted with the injected Gson, so its settings decide how the community
        // analytics JSON is read and written.
        Retrofit retrofit = retrofitFactory.getRetrofit(Host.COMMUNITY_ANALYTICS.getBaseUrl(), GsonConverterFactory.create(gson));
        StudioAnalyticsService analyticsService = retrofit.create(StudioAnalyticsService.class);
        return new StudioAnalyticsClient(analyticsService);
    }

    // Returns null when studio analytics is switched off
    @Nullable
    @Provides StudioAnalytics provideStudioAnalytics(
      Application context,
      FeatureManager featureManager,
      String userUuid,
      VideoRollAnalytics videoRollAnalytics,
      StudioAnalyticsClient studioAnalyticsClient) {
        // Dagger builds every argument before this method runs, so the user lookup,
        // VideoRollAnalytics and the client are all created even when this branch discards them.
        if (!featureManager.isFeatureEnabled(CommunityFeature.STUDIO_ANALYTICS)) {
            return null;
        }
        // Same rule as the flag in provideVideoRollAnalytics, with the preference read only when
        // CONNECT_VIDEO is on.
        boolean autoPlay = featureManager.isFeatureEnabled(CommunityFeature.CONNECT_VIDEO) && new ConnectSettingsPreferences(context).isAutoPlayEnabled();
        return new StudioAnalytics(studioAnalyticsClient, autoPlay, userUuid, videoRollAnalytics);
    }

    @Provides VideoAnalytics provideVideoAnalytics(AuthRetrofitFactory authRetrofitFactory) {
        // Unlike provideStudioAnalyticsClient, no converter factory is passed for the OPRAH host.
        final Retrofit retrofit = authRetrofitFactory.getRetrofit(Host.OPRAH.getBaseUrl());
        final OprahAnalyticsService analyticsService = retrofit.create(OprahAnalyticsService.class);
        return new VideoAnalytics(analyticsService);
    }

    @Provides VideoPostingPerformance provideVideoPostingPerformance(FeatureManager featureManager) {
        // A new PerformanceTracer is made on each provision.
        return new VideoPostingPerformance(new PerformanceTracer(featureManager));
    }
}
