package com.belvarex.community.connect

import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.client.communityClient
import com.belvarex.community.connect.likedusers.domain.LikesUseCaseImpl
import com.belvarex.community.connect.likedusers.network.LikedUserService
import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.connect.profile.network.ProfileService
import com.belvarex.community.connect.replies.domain.impl.BlockUserUseCaseImpl
import com.belvarex.community.connect.replies.domain.impl.ReplyUseCaseImpl
import com.belvarex.community.connect.replies.model.ReplyRequestParam
import com.belvarex.community.connect.replies.network.ReplyService
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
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

/**
 * A post's comments, their likes and a block, through the comment screen's use cases on the app's authenticated
 * Retrofit (as the connect module builds its services), against the community server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectCommentsTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @Before
    fun signInAndPointAtStandIns() {
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
    }

    @After
    fun stop() {
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    private fun <T> service(type: Class<T>): T = app.getAppComponent().authRetrofitFactory()
        .getRetrofit(Host.CONNECT.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient).create(type)

    @Test
    fun commentLikeAndBlock() {
        val replies = ReplyUseCaseImpl(service(ReplyService::class.java))
        val comment = offMain { replies.createReply("post-1", "Great walk!", null) }.comment
        assertEquals("Great walk!", comment.content)
        // An empty comment is refused by the server.
        val empty = runCatching { offMain { replies.createReply("post-1", " ", null) } }.exceptionOrNull()
        assertEquals(422, (empty as HttpException).code())

        // A like counts once; the likers list shows who liked.
        offMain { replies.likeReply(comment.uuid) }
        val twice = runCatching { offMain { replies.likeReply(comment.uuid) } }.exceptionOrNull()
        assertEquals(422, (twice as HttpException).code())
        val mine = offMain { replies.getReplies(ReplyRequestParam.GetNewerRepliesInAsc("post-1", null)) }.replies.single()
        assertTrue(mine.userHasLiked)
        assertEquals(1L, mine.totalLikes)
        val likes = offMain { LikesUseCaseImpl(service(LikedUserService::class.java)).getCommentLikes(comment.uuid, null, null) }
        assertEquals(comment.user!!.uuid, likes.likes.single().user.uuid)

        // Another member's comment is shown until kim blocks that member.
        server.comment("lee-token", "post-1", "Spam here")
        assertEquals(2, offMain { replies.getReplies(ReplyRequestParam.GetNewerRepliesInAsc("post-1", null)) }.replies.size)
        val lee = offMain { replies.getReplies(ReplyRequestParam.GetNewerRepliesInAsc("post-1", null)) }.replies.last().user!!
        val blocked = offMain { BlockUserUseCaseImpl(ProfileClient(service(ProfileService::class.java))).blockUser(lee.uuid) }
        assertEquals(CommunityUserRelationship.BLOCKING, blocked.relationship)
        val left = offMain { replies.getReplies(ReplyRequestParam.GetNewerRepliesInAsc("post-1", null)) }.replies
        assertEquals(listOf("Great walk!"), left.map { it.content })
        assertFalse(left.any { it.user!!.uuid == lee.uuid })
    }
}
