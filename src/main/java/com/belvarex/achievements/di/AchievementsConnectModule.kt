/*
 * Supplies the post upload chain for the achievements graph. Two Retrofit services on the CONNECT
 * host feed the media and post repositories, which are combined with settings preferences and
 * other injected pieces to build a PostUploadFactory. Every binding is PerApp, so each is created
 * once per component. The providers sit in a companion object with JvmStatic so Dagger can call
 * them as static methods on the abstract module.
 */
package com.belvarex.achievements.di

import android.app.Application
import com.belvarex.community.post.data.network.PostService
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager
import com.belvarex.postmanager.data.MediaRepository
import com.belvarex.postmanager.data.MediaService
import com.belvarex.postmanager.data.PostRepository
import com.belvarex.postmanager.domain.PostUseCase
import com.belvarex.postmanager.repository.PostUploadRepository
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
abstract class AchievementsConnectModule {

    companion object {
        @JvmStatic
        @Provides
        @PerApp
        fun providePostUploadManager(): PostUploadManager = PostUploadManager

        @JvmStatic
        @Provides
        @PerApp
        fun provideConnectSettingsPreferences(
            context: Application,
            communityUserManager: CommunityUserManager
        ): ConnectSettingsPreferences {
            return ConnectSettingsPreferences(context, communityUserManager)
        }

        @JvmStatic
        @PerApp
        @Provides
        fun providePostUploadFactory(
            postUseCase: PostUseCase,
            mediaRepository: MediaRepository,
            postUploadRepository: PostUploadRepository,
            context: Application,
            postRepository: PostRepository,
            connectSettingsPreferences: ConnectSettingsPreferences
        ): PostUploadFactory {
            // PostUseCase and PostUploadRepository are not provided in this module, so they must
            // be bound elsewhere in the graph.
            return PostUploadFactory(postUseCase = postUseCase,
                mediaRepository = mediaRepository,
                postUploadRepository = postUploadRepository,
                context = context,
                postRepository = postRepository,
                connectSettingsPreferences = connectSettingsPreferences)
        }

        @JvmStatic
        @PerApp
        @Provides
        fun provideMediaRepository(mediaService: MediaService) = MediaRepository(mediaService)

        @JvmStatic
        @PerApp
        @Provides
        fun providePostRepository(postService: PostService) = PostRepository(postService)

        /**
         * Both services build a Retrofit instance from the auth factory, using the CONNECT base
         * URL and a Moshi converter. Each return type is inferred from create.
         */
        @JvmStatic
        @Provides
        @PerApp
        fun providePostsService(retrofitFactory: AuthRetrofitFactory) =
            retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create()
            ).create(PostService::class.java)

        @JvmStatic
        @Provides
        @PerApp
        fun provideMediaService(retrofitFactory: AuthRetrofitFactory) =
            retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create()
            ).create(MediaService::class.java)
    }

}
