/*
 * Checks the group feed's paging against a local community server. Twelve text posts are created
 * in one group through the post upload use case. The feed use case then reads pages: with no
 * cursor it returns the newest ten, and with the last post's uuid as the cursor it returns the
 * posts older than that. Both use cases share one PostService from the app's Retrofit factory,
 * built after sign-in.
 */
package com.belvarex.community.groups

import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.client.communityClient
import com.belvarex.community.feed.group.domain.GroupFeedUseCaseImpl
import com.belvarex.community.post.data.PostRepository
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.network.PostService
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import com.belvarex.postmanager.domain.PostUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.community.CommunityServer
import standin.signin.SignInServer
import com.belvarex.postmanager.data.PostRepository as UploadPostRepository

/** The group feed's paging: the newest posts first, each next page after the last post seen, an empty page at the end. */
@RunWith(RobolectricTestRunner::class)
class GroupFeedPagingTest {

    private val server = CommunityServer().addGroup("walkers", "Morning walkers", true, "fitness")
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @After
    fun stop() {
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun pagesFollowTheLastPostSeen() {
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // Built after sign-in; both use cases below go through this one service.
        val postService = app.getAppComponent().authRetrofitFactory()
            .getRetrofit(Host.CONNECT.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient)
            .create(PostService::class.java)
        val upload = PostUseCase(UploadPostRepository(postService))
        // Posts are created one at a time in order, so written holds their uuids oldest first.
        val written = (1..12).map { n ->
            offMain { upload.createPost(Post(type = Post.Type.TEXT, content = "Walk $n", groupId = "walkers"), false) }.uuid
        }
        val feed = GroupFeedUseCaseImpl(PostRepository(postService))

        // With no cursor this is the first page. With 12 posts and pages of 10, it holds the ten
        // newest, which are the first ten of the reversed list.
        val first = offMain { feed.loadPosts("walkers", null, null, null) }
        assertEquals(written.reversed().take(10), first.map { it.uuid })
        // The cursor is the oldest post on page one, so this page holds the remaining two, newest
        // first.
        val second = offMain { feed.loadPosts("walkers", first.last().uuid, null, null) }
        assertEquals(listOf("Walk 2", "Walk 1"), second.map { it.content })
        // A cursor past the last post gives an empty page, which ends paging.
        assertEquals(emptyList<Post>(), offMain { feed.loadPosts("walkers", second.last().uuid, null, null) })
    }
}
