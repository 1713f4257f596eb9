/*
 * Checks two deep-link plugins under Robolectric. Each plugin is first asked through shouldRoute
 * whether a link belongs to it, then asked through getIntents for the intents that open it, with
 * every path built onto one fixed host by uri. The create-post link should give a stack with the
 * main screen under the post editor. The mini-post link should give one main-screen intent and
 * also write the link's query into MiniPostData. MiniPostData is a shared object, so it is reset
 * after each test and no test sees another's post.
 */
package com.belvarex.community.connect

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.connect.minipost.ConnectPostDeepLinkPlugin
import com.belvarex.community.connect.minipost.domain.MiniPostData
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.community.connect.posting.plugins.CreatePostDeepLinkPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.mobile.main.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Connect's create-post and mini-post links: the post editor opens from a link; a mini post's link opens Connect. */
@RunWith(RobolectricTestRunner::class)
class ConnectDeepLinksTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private fun uri(path: String) = Uri.parse("https://www.wellnessbrand.example$path")

    @After
    fun reset() = MiniPostData.reset()

    @Test
    fun createPostLinkOpensThePostEditorOverTheMainScreen() = runBlocking {
        // Path matching ignores case here: "/Create-Post" routes, while a different path such as
        // "/create-poll" does not.
        assertTrue(CreatePostDeepLinkPlugin.shouldRoute(app, uri("/Create-Post")))
        assertFalse(CreatePostDeepLinkPlugin.shouldRoute(app, uri("/create-poll")))
        val intents = CreatePostDeepLinkPlugin.getIntents(app, uri("/create-post"), true)
        // The intents come in stack order, main screen first, so the editor is on top and going
        // back lands on the main screen.
        assertEquals(listOf(MainActivity::class.java.name, CreatePostActivity::class.java.name), intents.map { it.component?.className })
        assertTrue(intents.last().getBooleanExtra("is_from_deeplink", false))
    }

    @Test
    fun miniPostLinkOpensConnectWithThePost() = runBlocking {
        assertTrue(ConnectPostDeepLinkPlugin.shouldRoute(app, uri("/mini-post")))
        // single() asserts that exactly one intent comes back; the same call also stores the
        // query's isFromMiniPost and postUuid in MiniPostData, checked below.
        val main = ConnectPostDeepLinkPlugin.getIntents(app, uri("/mini-post?isFromMiniPost=true&postUuid=post-1"), false).single()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("connect", main.getParcelableExtra<ScreenId>("nav_bar_selection_screen_id")?.value)
        assertTrue(MiniPostData.isFromMiniPost)
        assertEquals("post-1", MiniPostData.postUuid)
    }
}
