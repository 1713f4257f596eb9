/*
 * Builds the create-post use case the way CreatePostModule does, on a PostUploadFactory whose
 * repositories and services share one authenticated Retrofit aimed at the local CommunityServer.
 * It then checks validatePost against empty, poll and scheduled posts, and checks that submitPost
 * creates the post on the server. useCase has to run after the setup's sign-in, since it takes the
 * factory's authenticated Retrofit. Teardown also clears PostUploadManager.postUploadProvider, a
 * shared static, so this test's provider is not left for the next one.
 */
package com.belvarex.community.connect

import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.client.communityClient
import com.belvarex.community.connect.posting.createpost.di.CreatePostModule
import com.belvarex.community.connect.posting.createpost.domain.CreatePostUseCase
import com.belvarex.community.post.data.model.PollOption
import com.belvarex.community.post.data.network.PostService
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager
import com.belvarex.postmanager.data.MediaRepository
import com.belvarex.postmanager.data.MediaService
import com.belvarex.postmanager.data.PostRepository
import com.belvarex.postmanager.domain.PostUseCase
import com.belvarex.postmanager.repository.PostUploadPreferencesRepository
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.community.CommunityServer
import standin.signin.SignInServer

/** The create-post screen's use case, built by its module on the post manager: the checks before a post, and the post. */
@RunWith(RobolectricTestRunner::class)
class CreatePostRulesTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    /** The member as the device keeps it (none yet: the first-post check is not asked). */
    private val members = object : CommunityUserManager {
        // containsCommunityUser answers false and getCommunityUser answers null; all update
        // methods do nothing.
        override fun containsCommunityUser() = false
        override fun getCommunityUser(): CommunityUser? = null
        override suspend fun getRemoteCommunityUser() = CommunityUser()
        override fun updateTotalRequesters(totalRequesters: Int) = Unit
        override fun increaseTotalPostCount() = Unit
        override fun updateCommunityUser(communityUser: CommunityUser) = Unit
    }

    @Before
    fun signInAndPointAtStandIns() {
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
    }

    @After
    fun stop() {
        // PostUploadManager is a shared object that is passed in as the upload manager, so its
        // provider is reset here before sign-out.
        PostUploadManager.postUploadProvider = null
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    private fun useCase(): CreatePostUseCase {
        val retrofit = app.getAppComponent().authRetrofitFactory()
            .getRetrofit(Host.CONNECT.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient)
        val postService = retrofit.create(PostService::class.java)
        // The factory gets two PostRepository instances over the same PostService, and a
        // preferences repository built from the app's user preferences with a plain Moshi.
        val factory = PostUploadFactory(
            PostUseCase(PostRepository(postService)), MediaRepository(retrofit.create(MediaService::class.java)),
            PostUploadPreferencesRepository(app.getAppComponent().userPreferencesManager(), Moshi.Builder().build()),
            app, PostRepository(postService), ConnectSettingsPreferences(app)
        )
        val module = CreatePostModule()
        // The module's repository combines members, the shared PostUploadManager and the factory;
        // the use case is built on that repository.
        return module.provideCreatePostUseCase(module.provideCreatePostRepository(members, PostUploadManager, factory))
    }

    @Test
    fun emptyPostIsRefusedAndAWrittenOneIsPosted() {
        val posting = useCase()
        posting.getPost(null)
        // With nothing written yet, the post is refused.
        assertFalse(posting.validatePost())
        // A poll needs its question and two options.
        posting.setPollData("Walk or swim?", listOf(PollOption("Walk")))
        // A single option is refused, even with a question.
        assertFalse(posting.validatePost())
        posting.setPollData("Walk or swim?", listOf(PollOption("Walk"), PollOption("Swim")))
        // The poll's question is also the post's content, as the server's copy shows below.
        assertTrue(posting.validatePost())
        // A scheduled post needs its date.
        assertFalse(posting.validatePost(isScheduled = true))

        // submitPost returns the created post, which may be null, as the !! below shows.
        val posted = offMain { posting.submitPost(ignoreFirstPost = false) }
        // single() checks that the server holds exactly one post; its content is the poll
        // question, and its uuid matches the one returned.
        val held = server.posts().values.single()
        assertEquals("Walk or swim?", held.get("content").asString)
        assertEquals(held.get("uuid").asString, posted!!.uuid)
    }
}
