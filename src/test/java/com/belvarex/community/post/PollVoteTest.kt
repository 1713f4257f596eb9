/*
 * Checks poll creation and voting below the UI. The Before method signs in, and every network call
 * goes through call, which runs it on the IO dispatcher while waitFor keeps the main looper going.
 * The test builds a PostService from the app's authenticated Retrofit factory and creates a
 * three-option poll post. It then votes through a use case assembled from PollModule's providers
 * and checks the counts, the rejected second vote, and a post whose poll has no options. The After
 * method signs out and clears the settings and servers.
 */
package com.belvarex.community.post

import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.client.communityClient
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.PollOption
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.hasVoted
import com.belvarex.community.post.data.model.totalVotes
import com.belvarex.community.post.data.network.PostService
import com.belvarex.community.post.domain.impl.PollVoteUseCaseImpl
import com.belvarex.community.post.presentation.di.PollModule
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import com.belvarex.postmanager.data.PostRepository
import com.belvarex.postmanager.domain.PostUseCase
import com.belvarex.host.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A poll's checks: a poll post as the server makes it, a vote through the poll module's use case, a second vote. */
@RunWith(RobolectricTestRunner::class)
class PollVoteTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @Before
    fun signInAndPointAtStandIns() {
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        // getOrThrow fails the setup at once if sign-in fails, rather than leaving the test to
        // fail later.
        call { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }.getOrThrow()
    }

    @After
    fun stop() {
        // The Result is not unwrapped here, so a failing sign-out does not throw during teardown.
        call { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    /** Runs [call] off the main thread, as the app's view models do, while the main looper runs. */
    private fun <T> call(call: suspend () -> T): Result<T> {
        var result: Result<T>? = null
        // runCatching turns a thrown exception, such as the second vote's HttpException, into a
        // failed Result the test can inspect.
        CoroutineScope(Dispatchers.IO).launch { result = runCatching { call() } }
        waitFor("the server's answer") { result != null }
        return result!!
    }

    @Test
    fun voteCountsOnceAndShowsResults() {
        val retrofitFactory = app.getAppComponent().authRetrofitFactory()
        val postService = retrofitFactory
            .getRetrofit(Host.CONNECT.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient)
            .create(PostService::class.java)
        val poll = Poll(listOf(PollOption("Oats"), PollOption("Eggs"), PollOption("Fruit")))
        val post = call {
            PostUseCase(PostRepository(postService))
                .createPost(Post(type = Post.Type.TEXT_POLL_POST, content = "Breakfast?", poll = poll), false)
        }.getOrThrow()
        assertTrue(post.isPoll)
        assertFalse(post.poll!!.hasVoted)
        assertEquals(0, post.poll!!.totalVotes)

        val voting = PollVoteUseCaseImpl(PollModule.providePollVoteRepository(PollModule.providePollVoteService(retrofitFactory)))
        // Index 1 is Eggs, the second of the three options in the order they were sent. That is
        // why the expected hasVoted list is false, true, false.
        val eggs = post.poll!!.pollOptions[1]
        val after = call { voting.vote(eggs.uuid) }.getOrThrow()

        assertTrue(after.hasVoted)
        // One vote gives the poll a totalVotes of 1 and hasVoted true as a whole.
        assertEquals(1, after.totalVotes)
        assertEquals(listOf(false, true, false), after.pollOptions.map { it.hasVoted })
        // A member votes once in a poll.
        val again = call { voting.vote(after.pollOptions[0].uuid) }.exceptionOrNull()
        // The cast fails the test if the second vote succeeded or failed with something other than
        // an HttpException. When it is one, its code must be 422.
        assertEquals(422, (again as HttpException).code())
        // A post whose poll has no options is no poll.
        assertFalse(post.copy(poll = Poll()).isPoll)
    }
}
