/*
 * Dagger module that supplies Retrofit services for chat sessions, groups and media, plus a
 * repository that wraps the media service. Each service comes from AuthRetrofitFactory with a base
 * host and a converter. Each lambda adds a SettingAddress interceptor keyed by CHAT_BASE_URL to
 * the client builder, so one setting applies to all three.
 */
package com.belvarex.wwchat.common.di

import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.wwchat.common.data.ChatGroupsApi
import com.belvarex.wwchat.common.data.ChatSessionApi
import com.belvarex.wwchat.common.data.WWChatMediaRepository
import com.belvarex.wwchat.common.data.WWChatMediaService
import com.belvarex.wwchat.common.data.model.ChatGroupStatus
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory

/** Networking setting: the chat services' base address (groups, sessions, media; this machine's stand-in); unset, their own hosts. */
const val CHAT_BASE_URL = "chat_base_url"

@Module
class ChatModule {
    @Provides
    fun provideChatService(authRetrofitFactory: AuthRetrofitFactory): ChatSessionApi {
        // ChatGroupStatus.JsonFactory is added so responses containing that type use its adapter.
        // A fresh Moshi instance is built on every provision.
        val moshi = Moshi.Builder().add(ChatGroupStatus.JsonFactory).build()
        return authRetrofitFactory.getRetrofit(Host.CONNECT_GROUPS.baseUrl, MoshiConverterFactory.create(moshi)) {
            it.interceptors().add(SettingAddress(CHAT_BASE_URL))
        }.create(ChatSessionApi::class.java)
    }

    @Provides
    fun provideChatGroupsService(authRetrofitFactory: AuthRetrofitFactory): ChatGroupsApi {
        val moshi = Moshi.Builder().add(ChatGroupStatus.JsonFactory).build()
        return authRetrofitFactory.getRetrofit(Host.CONNECT_GROUPS.baseUrl, MoshiConverterFactory.create(moshi)) {
            it.interceptors().add(SettingAddress(CHAT_BASE_URL))
        }.create(ChatGroupsApi::class.java)
    }

    @Provides
    fun provideWWMediaService(retrofitFactory: AuthRetrofitFactory): WWChatMediaService =
            retrofitFactory.getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create()) {
                it.interceptors().add(SettingAddress(CHAT_BASE_URL))
            }.create(WWChatMediaService::class.java)

    /**
     * This method is unscoped, so each injection creates a new repository around the given
     * service.
     */
    @Provides
    fun provideWWChatMediaRepository(mediaService: WWChatMediaService): WWChatMediaRepository =
            WWChatMediaRepository(mediaService)
}
