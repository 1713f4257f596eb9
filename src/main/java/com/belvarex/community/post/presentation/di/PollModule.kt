/*
 * Dagger module that builds poll voting from the network up: a Retrofit service for poll votes,
 * then a repository wrapping it. Dagger supplies the service result as the repository's
 * constructor argument.
 */
package com.belvarex.community.post.presentation.di

import com.belvarex.community.client.communityClient
import com.belvarex.community.post.data.PollVoteRepository
import com.belvarex.community.post.data.network.PollVoteService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import dagger.Module
import dagger.Provides
import dagger.Reusable
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
abstract class PollModule {
    companion object {

        @Provides
        @Reusable
        @JvmStatic
        fun providePollVoteService(retrofitFactory: AuthRetrofitFactory): PollVoteService {
            // Retrofit targets the CONNECT host's base URL, uses Moshi for JSON, and receives
            // communityClient as its initBuilder.
            return retrofitFactory.getRetrofit(
                Host.CONNECT.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient
            ).create(PollVoteService::class.java)
        }

        @Provides
        @Reusable
        @JvmStatic
        fun providePollVoteRepository(pollVoteService: PollVoteService): PollVoteRepository {
            return PollVoteRepository(pollVoteService)
        }
    }
}
