/*
 * Drives Connect's follow, block and report calls through Retrofit services aimed at a local
 * CommunityServer, signed in as kim through a SignInServer. Before each test both base URLs are
 * written into NetworkingSettings and kim is authenticated; after each test kim logs out, the URLs
 * are removed and both servers stop. service builds each Retrofit interface from the app's
 * authenticated factory, so every call carries kim's session. Refused calls are turned into their
 * HTTP status by code and compared with the status the server is expected to send.
 */
package com.belvarex.community.connect

import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.client.communityClient
import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.connect.profile.network.ProfileService
import com.belvarex.community.connect.profile.showfollow.domain.impl.ShowFollowUseCaseImpl
import com.belvarex.community.connect.replies.domain.impl.ReplyUseCaseImpl
import com.belvarex.community.connect.replies.network.ReplyService
import com.belvarex.community.connect.report.ReportCategory
import com.belvarex.community.connect.report.post.domain.ReportPostUseCase
import com.belvarex.community.connect.report.reply.domain.ReportReplyUseCase
import com.belvarex.community.connect.report.user.domain.ReportMemberUseCase
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.network.PostService
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.community.user.network.CommunityUserService
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.rx2.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.community.CommunityServer
import standin.signin.SignInServer

/** Following a member and the follow lists; reports of a comment, a post and a member; against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConnectFollowAndReportTest {

    private val server = CommunityServer()
    /**
     * The name and password registered here must be the same pair passed to authenticateAndGetUser
     * in the setup.
     */
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @Before
    fun signInAndPointAtStandIns() {
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        // offMain returns only when sign-in is done, so each test starts already authenticated.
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

    /**
     * Every service uses the CONNECT host, Moshi parsing and communityClient as the client
     * builder; the setup has already pointed COMMUNITY_BASE_URL at the local server before any
     * service is made.
     */
    private fun <T> service(type: Class<T>): T = app.getAppComponent().authRetrofitFactory()
        .getRetrofit(Host.CONNECT.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient).create(type)

    /**
     * The cast expects an HttpException; a null or non-HTTP failure throws here instead and so
     * fails the test.
     */
    private fun code(failure: Throwable?) = (failure as HttpException).code()

    @Test
    fun followAMemberThenBlockIt() {
        // member registers lee under a token and returns the value used below as lee's uuid, both
        // as the relationship target and as a CommunityUser uuid.
        val lee = server.member("lee-token", "lee")
        val profiles = ProfileClient(service(ProfileService::class.java))
        // FOLLOW is the action sent; the user that comes back reports the resulting state,
        // FOLLOWING, and one follower, kim.
        val followed = offMain { profiles.updateRelationship(lee, CommunityUserRelationship.FOLLOW).await() }.user
        assertEquals(CommunityUserRelationship.FOLLOWING, followed.relationship)
        assertEquals(1, followed.totalFollowers)

        // The CommunityUserManager passed here holds no member and ignores every update.
        val follows = ShowFollowUseCaseImpl(profiles, object : CommunityUserManager {
            override fun containsCommunityUser() = false
            override fun getCommunityUser(): CommunityUser? = null
            override suspend fun getRemoteCommunityUser() = CommunityUser()
            override fun updateTotalRequesters(totalRequesters: Int) = Unit
            override fun increaseTotalPostCount() = Unit
            override fun updateCommunityUser(communityUser: CommunityUser) = Unit
        })
        // Page 1 of lee's followers must hold exactly one member, kim; kim's uuid then loads kim's
        // own following list.
        val kim = offMain { follows.loadFollowers(lee, 1) }.single()
        assertEquals(listOf("lee"), offMain { follows.loadFollowing(kim.uuid, 1) }.map { it.username })

        // A block ends the follow, and a blocked member cannot be followed.
        offMain { profiles.updateRelationship(lee, CommunityUserRelationship.BLOCK).await() }
        // After the block, lee's first follower page is empty.
        assertEquals(0, offMain { follows.loadFollowers(lee, 1) }.size)
        val refused = runCatching { offMain { profiles.updateRelationship(lee, CommunityUserRelationship.FOLLOW).await() } }
        // The server answers a follow of a blocked member with 422.
        assertEquals(422, code(refused.exceptionOrNull()))
    }

    @Test
    fun reportsReachTheServerOnce() {
        val postService = service(PostService::class.java)
        // A reply on post-1 supplies the comment that is reported next.
        val comment = offMain { ReplyUseCaseImpl(service(ReplyService::class.java)).createReply("post-1", "Buy pills here", null) }.comment
        val reportReply = ReportReplyUseCase(service(ReplyService::class.java))
        val post = Post(uuid = "post-1")
        offMain { reportReply.reportReply(comment, post, ReportCategory.Ad) }
        // The same reporter filing the same report again gets 422, so a comment counts once per
        // reporter.
        assertEquals(422, code(runCatching { offMain { reportReply.reportReply(comment, post, ReportCategory.Ad) } }.exceptionOrNull()))

        // A post the server does not hold cannot be reported.
        val missing = runCatching { offMain { ReportPostUseCase(postService).reportPost(post, ReportCategory.Other("Rude")) } }
        assertEquals(404, code(missing.exceptionOrNull()))

        val lee = server.member("lee-token", "lee")
        // A member report carries a free-text reason, here "Spam", rather than a ReportCategory.
        val answer = offMain { ReportMemberUseCase(service(CommunityUserService::class.java)).reportMember(CommunityUser(uuid = lee), "Spam") }
        assertEquals(200, answer.meta.status)
        // reports() must hold a single map with one entry per accepted report, keyed kind:uuid;
        // the refused duplicate and the post's 404 add nothing.
        assertEquals(mapOf("comment:${comment.uuid}" to "Ad", "user:$lee" to "Spam"), server.reports().values.single())
    }
}
