/*
 * Wires the Connect feature's network and data layer into Dagger. Each backend service interface
 * is built by asking the AuthRetrofitFactory for a Retrofit bound to a Host base URL, Moshi JSON
 * conversion and the communityClient builder hook, then calling create on it. Most target the
 * CONNECT host, while CMXService and SearchService target CMX. Repositories and clients are thin
 * wrappers around those services, so requesting a PostClient, say, makes Dagger first build a
 * PostService and pass it in. The upload path chains further: the postmanager PostRepository,
 * MediaRepository and ConnectSettingsPreferences feed PostUploadFactory, and the PostUploadManager
 * object feeds VideoUploadProgressUseCase.
 */
package com.belvarex.community.connect.di

import android.app.Application

import com.belvarex.community.client.communityClient
import com.belvarex.community.common.settings.network.SettingClient
import com.belvarex.community.common.settings.network.SettingsService
import com.belvarex.community.connect.likedusers.network.LikedUserService
import com.belvarex.community.connect.notifications.service.NotificationService
import com.belvarex.community.connect.post.network.PostClient
import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.connect.profile.network.ProfileService
import com.belvarex.community.connect.replies.network.ReplyService
import com.belvarex.community.connect.search.network.SearchService
import com.belvarex.community.connect.suggestion.network.CMXService
import com.belvarex.community.connect.suggestion.network.SearchClient
import com.belvarex.community.connect.tag.network.TagService
import com.belvarex.community.feed.hashtag.domain.HashTagFeedRepository
import com.belvarex.community.feed.uploadvideo.domain.VideoUploadProgressUseCase
import com.belvarex.community.feed.videoroll.network.VideoPostService
import com.belvarex.community.post.data.PostRepository
import com.belvarex.community.post.data.ProfileRepository
import com.belvarex.community.post.data.ReplyRepository
import com.belvarex.community.post.data.network.ConnectUserService
import com.belvarex.community.post.data.network.CreateReplyService
import com.belvarex.community.post.data.network.PostService
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager
import com.belvarex.postmanager.data.MediaRepository
import com.belvarex.postmanager.data.MediaService
import com.belvarex.postmanager.domain.PostUseCase
import com.belvarex.postmanager.repository.PostUploadRepository

import dagger.Module
import dagger.Provides

import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Dagger module that provides the Connect dependencies.
 */
@Suppress("unused", "TooManyFunctions")
@Module
abstract class ConnectModule {

    @Module
    companion object {
        @Provides
        @JvmStatic
        fun provideMediaService(retrofitFactory: AuthRetrofitFactory): MediaService {
            // Every service provider below follows the same recipe: a base URL, a new
            // MoshiConverterFactory, and communityClient handed over by function reference as
            // initBuilder rather than called here. Only the host and the interface class change.
            return retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(MediaService::class.java)
        }

        /**
         * Provides a Post service.
         * @param retrofitFactory the retrofit factory used for creating the retrofits
         */
        @Provides
        @JvmStatic
        fun providePostsService(retrofitFactory: AuthRetrofitFactory): PostService {
            // This PostService feeds four providers in this module: both PostRepository types,
            // HashTagFeedRepository and PostClient.
            return retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(PostService::class.java)
        }

        /**
         * Provides a PostRepository.
         * @param postService the retrofit created PostService used to talk to the backend
         */
        @Provides
        @JvmStatic
        fun providePostRepository(postService: PostService): PostRepository {
            // This is the imported community PostRepository, which is separate from the
            // postmanager one built below.
            return PostRepository(postService)
        }

        /**
         * The return type is fully qualified to keep the postmanager PostRepository apart from the
         * imported community PostRepository. Dagger tells the two bindings apart by type, and only
         * this one reaches PostUploadFactory.
         */
        @Provides
        @JvmStatic
        fun provideUploadPostRepository(postService: PostService): com.belvarex.postmanager.data.PostRepository {
            return com.belvarex.postmanager.data.PostRepository(postService)
        }

        /**
         * Provides a MediaRepository.
         * @param mediaService the retrofit created MediaService used to talk to the backend
         */
        @Provides
        @JvmStatic
        fun provideMediaRepository(mediaService: MediaService): MediaRepository {
            // PostUploadFactory receives this repository; it wraps the CONNECT-hosted
            // MediaService.
            return MediaRepository(mediaService)
        }

        /**
         * Provides a ConnectSettingsPreferences.
         * @param context the Application used to provide access to the application context
         * @param communityUserManager The user manager used for checking info about the current user
         */
        @Provides
        @JvmStatic
        fun provideConnectSettingsPreferences(context: Application, communityUserManager: CommunityUserManager) =
                ConnectSettingsPreferences(context, communityUserManager)

        /**
         * Provides the PostUploadManager singleton.
         */
        @Provides
        @JvmStatic
        fun providePostUploadManager(): PostUploadManager {
            // PostUploadManager is referenced without a constructor call, so the same instance is
            // returned to every injection site, including VideoUploadProgressUseCase.
            return PostUploadManager
        }

        /**
         * Provides a PostUploadFactory.
         */
        @Provides
        @JvmStatic
        fun providePostUploadFactory(
            postUseCase: PostUseCase,
            mediaRepository: MediaRepository,
            postUploadRepository: PostUploadRepository,
            context: Application,
            postRepository: com.belvarex.postmanager.data.PostRepository,
            connectSettingsPreferences: ConnectSettingsPreferences
        ): PostUploadFactory{
            // Arguments are passed by position, so their order must match the PostUploadFactory
            // constructor. Here postRepository is the postmanager type from
            // provideUploadPostRepository.
            return PostUploadFactory(postUseCase, mediaRepository, postUploadRepository, context, postRepository, connectSettingsPreferences)
        }

        /**
         * Provides a HashTagFeedRepository.
         * This is used for getting data for the hashtag feed list.
         * @param postService the retrofit created PostService used to talk to the backend
         */
        @Provides
        @JvmStatic
        fun provideHashTagFeedRepository(postService: PostService): HashTagFeedRepository{
            // This shares the same PostService binding as the two post repositories.
            return HashTagFeedRepository(postService)
        }

        /**
         * Joins the shared PostUploadManager with UserPreferencesManager, both resolved by Dagger.
         */
        @Provides
        @JvmStatic
        fun provideVideoUploadProgressUseCase(
            postUploadManager: PostUploadManager,
            userPreferencesManager: UserPreferencesManager
        ): VideoUploadProgressUseCase {
            return VideoUploadProgressUseCase(
                postUploadManager,
                userPreferencesManager
            )
        }


        /**
         * There is no declared return type, so Dagger binds the type inferred from create, which
         * is CreateReplyService. provideReplyRepository consumes it.
         */
        @Provides
        @JvmStatic
        fun provideCreateReplyService(retrofitFactory: AuthRetrofitFactory) =
            retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(CreateReplyService::class.java)

        /**
         * This is exposed directly; no wrapper in this module consumes VideoPostService.
         */
        @Provides
        @JvmStatic
        fun provideVideoPostService(retrofitFactory: AuthRetrofitFactory): VideoPostService {
            return retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(VideoPostService::class.java)
        }

        /**
         * TagService targets the CONNECT host and is injected directly.
         */
        @Provides
        @JvmStatic
        fun provideTagService(retrofitFactory: AuthRetrofitFactory): TagService {
            return retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(TagService::class.java)
        }

        /**
         * This uses the CMX host rather than CONNECT, and provideSearchClient wraps the result.
         */
        @Provides
        @JvmStatic
        fun provideCmxService(retrofitFactory: AuthRetrofitFactory): CMXService {
            return retrofitFactory.getRetrofit(
                Host.CMX.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(CMXService::class.java)
        }

        /**
         * SearchService also targets the CMX host, but it is exposed directly and no client here
         * wraps it.
         */
        @Provides
        @JvmStatic
        fun provideSearchService(retrofitFactory: AuthRetrofitFactory): SearchService {
            return retrofitFactory.getRetrofit(
                Host.CMX.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(SearchService::class.java)
        }

        /**
         * The return type is inferred as ReplyService. This binding is separate from
         * CreateReplyService, even though both point at the CONNECT host.
         */
        @Provides
        @JvmStatic
        fun provideReplyService(retrofitFactory: AuthRetrofitFactory) =
            retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(ReplyService::class.java)

        /**
         * The return type is inferred as LikedUserService from the create call.
         */
        @Provides
        @JvmStatic
        fun provideLikedUserService(retrofitFactory: AuthRetrofitFactory) =
            retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(LikedUserService::class.java)

        /**
         * The return type is inferred as NotificationService, built against the CONNECT host like
         * the other expression-bodied providers.
         */
        @Provides
        @JvmStatic
        fun provideNotificationService(retrofitFactory: AuthRetrofitFactory) =
            retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(NotificationService::class.java)

        /**
         * provideProfileClient consumes this service, while ProfileRepository below takes
         * ConnectUserService instead.
         */
        @Provides
        @JvmStatic
        fun provideProfileService(retrofitFactory: AuthRetrofitFactory): ProfileService {
            return retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(ProfileService::class.java)
        }

        /**
         * This is the service behind ProfileRepository, reached through its parameter type.
         */
        @Provides
        @JvmStatic
        fun provideConnectUserService(retrofitFactory: AuthRetrofitFactory): ConnectUserService {
            return retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(ConnectUserService::class.java)
        }

        /**
         * SettingClient in provideSettingClient wraps SettingsService.
         */
        @Provides
        @JvmStatic
        fun provideSettingsService(retrofitFactory: AuthRetrofitFactory): SettingsService {
            return retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl,
                MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(SettingsService::class.java)
        }

        /**
         * The parameter is named profileService, but its type is ConnectUserService, so Dagger
         * fills it from provideConnectUserService, not provideProfileService.
         */
        @Provides
        @JvmStatic
        fun provideProfileRepository(profileService: ConnectUserService): ProfileRepository {
            return ProfileRepository(profileService)
        }

        /**
         * This wraps the same PostService that backs the repositories above.
         */
        @Provides
        @JvmStatic
        fun providePostClient(postService: PostService): PostClient {
            return PostClient(postService)
        }

        /**
         * This wraps the CMX-hosted CMXService, so it depends on the CMX base URL rather than
         * CONNECT.
         */
        @Provides
        @JvmStatic
        fun provideSearchClient(cmxService: CMXService): SearchClient {
            return SearchClient(cmxService)
        }

        /**
         * This takes the ProfileService binding, unlike ProfileRepository, which takes
         * ConnectUserService.
         */
        @Provides
        @JvmStatic
        fun provideProfileClient(profileService: ProfileService): ProfileClient {
            return ProfileClient(profileService)
        }

        /**
         * This wraps the CONNECT-hosted SettingsService.
         */
        @Provides
        @JvmStatic
        fun provideSettingClient(settingsService: SettingsService): SettingClient {
            return SettingClient(settingsService)
        }

        /**
         * This is built from CreateReplyService, not ReplyService. Swapping the parameter type
         * would change which interface the repository calls.
         */
        @Provides
        @JvmStatic
        fun provideReplyRepository(replyService: CreateReplyService): ReplyRepository {
            return ReplyRepository(replyService)
        }
    }


}
