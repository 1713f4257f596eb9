/*
 * Dagger module that builds VideoRollAnalytics from the analytics instance, a user UUID string and
 * the autoplay flag. The flag is read from preferences each time the analytics object is provided.
 * provideUserUuid supplies that String binding and falls back to an empty string when no user or
 * UUID is returned.
 */
package com.belvarex.community.feed.videoroll.di

import com.belvarex.analytics.Analytics
import com.belvarex.community.post.presentation.analytics.studio.VideoRollAnalytics
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.foundation.auth.user.UserManager
import dagger.Module
import dagger.Provides

@Module
class VideoAnalyticsModule {
    @Provides
    fun provideVideoRollAnalytics(
        analytics: Analytics,
        userUuid: String,
        preferences: ConnectSettingsPreferences
    ): VideoRollAnalytics {
        return VideoRollAnalytics(analytics, userUuid, preferences.isAutoPlayEnabled)
    }

    @Provides
    fun provideUserUuid(userManager: UserManager): String {
        return userManager.getUserBlocking()?.uuid?.toString() ?: ""
    }
}
