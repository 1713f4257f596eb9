/*
 * Builds the post network stack: a PostService created from AuthRetrofitFactory's Retrofit for
 * Host.CONNECT's base URL with Moshi JSON conversion, and a PostRepository that wraps that
 * service.
 */
package com.belvarex.food.favorites.savedpost.di

import com.belvarex.community.post.data.PostRepository
import com.belvarex.community.post.data.network.PostService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import retrofit2.converter.moshi.MoshiConverterFactory

class SavedPostsModule {

    fun providePostsService(retrofitFactory: AuthRetrofitFactory): PostService {
        return retrofitFactory
            .getRetrofit(Host.CONNECT.baseUrl, MoshiConverterFactory.create())
            .create(PostService::class.java)
    }

    fun providePostRepository(postService: PostService): PostRepository {
        return PostRepository(postService)
    }
}
