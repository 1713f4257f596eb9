/*
 * Tests comments at two levels against a local community server, after @Before signs kim in
 * through the app's auth facade. The first test builds the reply, likes and block use cases
 * directly on Retrofit services from the app's authenticated factory. It checks what the server
 * accepts, refuses with HTTP 422, counts and filters out. The second test opens the comment sheet
 * activity, drives its Compose nodes through semantics actions, and reads the outcome back through
 * the same use cases. Both tests need the base URL overrides set before sign-in, and removed with
 * the servers stopped after each test.
 */
package com.belvarex.community.connect

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.client.communityClient
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.likedusers.domain.LikesUseCaseImpl
import com.belvarex.community.connect.likedusers.network.LikedUserService
import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.connect.profile.network.ProfileService
import com.belvarex.community.connect.replies.domain.impl.BlockUserUseCaseImpl
import com.belvarex.community.connect.replies.domain.impl.ReplyUseCaseImpl
import com.belvarex.community.connect.replies.model.ReplyRequestParam
import com.belvarex.community.connect.replies.network.ReplyService
import com.belvarex.community.feed.presentation.CommentBottomSheetActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.community.CommunityServer
import standin.signin.SignInServer
import java.time.Duration

/**
 * A post's comments, their likes and a block, through the comment screen's use cases on the app's authenticated
 * Retrofit (as the connect module builds its services), against the community server's stand-in.
 * The comments sheet sends what is typed in its field and likes a comment at its heart.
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
        // createReply's third argument is passed as null. The returned comment's content must echo
        // the text sent.
        val comment = offMain { replies.createReply("post-1", "Great walk!", null) }.comment
        assertEquals("Great walk!", comment.content)
        // An empty comment is refused by the server.
        val empty = runCatching { offMain { replies.createReply("post-1", " ", null) } }.exceptionOrNull()
        assertEquals(422, (empty as HttpException).code())

        // A like counts once; the likers list shows who liked.
        offMain { replies.likeReply(comment.uuid) }
        // A second like by the same member is also refused with 422, so the count checked below
        // stays at 1.
        val twice = runCatching { offMain { replies.likeReply(comment.uuid) } }.exceptionOrNull()
        assertEquals(422, (twice as HttpException).code())
        // .single() also asserts that post-1 holds only kim's comment at this point.
        val mine = offMain { replies.getReplies(ReplyRequestParam.GetNewerRepliesInAsc("post-1", null)) }.replies.single()
        assertTrue(mine.userHasLiked)
        assertEquals(1L, mine.totalLikes)
        // The two null arguments are passed as given. The single liker must be the comment's
        // author, kim.
        val likes = offMain { LikesUseCaseImpl(service(LikedUserService::class.java)).getCommentLikes(comment.uuid, null, null) }
        assertEquals(comment.user!!.uuid, likes.likes.single().user.uuid)

        // Another member's comment is shown until kim blocks that member.
        server.comment("lee-token", "post-1", "Spam here")
        assertEquals(2, offMain { replies.getReplies(ReplyRequestParam.GetNewerRepliesInAsc("post-1", null)) }.replies.size)
        // last() picks lee's comment, since newer replies come back in ascending order after
        // kim's.
        val lee = offMain { replies.getReplies(ReplyRequestParam.GetNewerRepliesInAsc("post-1", null)) }.replies.last().user!!
        // Blocking returns lee's user with the relationship now BLOCKING.
        val blocked = offMain { BlockUserUseCaseImpl(ProfileClient(service(ProfileService::class.java))).blockUser(lee.uuid) }
        assertEquals(CommunityUserRelationship.BLOCKING, blocked.relationship)
        // Refetched after the block: only kim's comment remains, and no reply's author is lee.
        val left = offMain { replies.getReplies(ReplyRequestParam.GetNewerRepliesInAsc("post-1", null)) }.replies
        assertEquals(listOf("Great walk!"), left.map { it.content })
        assertFalse(left.any { it.user!!.uuid == lee.uuid })
    }

    @Test
    fun theCommentsSheetSendsATypedCommentAndLikesOne() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        // Used only to read back what the sheet sent, not to drive it.
        val replies = ReplyUseCaseImpl(service(ReplyService::class.java))
        // A Post with just a uuid is enough to open the sheet on post-2, which this test's server
        // starts with no comments.
        val post = Post(uuid = "post-2")
        val sheet = Robolectric.buildActivity(CommentBottomSheetActivity::class.java,
            Intent(app, CommentBottomSheetActivity::class.java).putExtra("postKey", post)).setup()
        wakeComposeDispatcher()
        // One wait step advances the main looper's clock by 100 ms and lays out the Compose roots,
        // so both delayed work and frames move forward.
        val frames = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); layoutComposeRoots() }
        // The comment field is the first node accepting SetText. It is looked up again each time
        // because nodes can be replaced on recomposition.
        val field = { composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        waitFor("the comment field", step = frames) { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Nice pace"))
        val submit = app.getString(R.string.community_comment_submit)
        // Finds the first clickable node whose text equals the given label exactly.
        val clickable = { text: String -> composeNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } }
        waitFor("the submit button", step = frames) { clickable(submit) != null }
        clickable(submit)!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor("the comment sent", step = frames) {
            // offMain keeps the network read off the main thread while the main looper is being
            // stepped.
            offMain { replies.getReplies(ReplyRequestParam.GetNewerRepliesInAsc("post-2", null)) }.replies.any { it.content == "Nice pace" }
        }
        // Its heart (beside its count of likes) likes it.
        waitFor("the comment's heart", step = frames) { clickable("0") != null }
        // The heart is taken as the first clickable labelled "0", the like count of a comment
        // nobody has liked yet.
        clickable("0")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the comment liked", step = frames) {
            // .single() holds because the sent comment is post-2's only reply.
            offMain { replies.getReplies(ReplyRequestParam.GetNewerRepliesInAsc("post-2", null)) }.replies.single().userHasLiked
        }
        // The sheet is destroyed here, before @After logs out and stops the servers.
        sheet.pause().stop().destroy()
    }
}
