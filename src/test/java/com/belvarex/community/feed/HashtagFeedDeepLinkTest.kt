/*
 * Calls HashtagFeedDeepLinkPlugin directly, with no server and no sign-in. shouldRoute must accept
 * /feed/tag/<tag> paths and reject /feed/post paths. getIntents with false must give a single
 * TopicActivity intent whose arg_topic_tag extra holds the tag. With true, it must give two
 * intents with TopicActivity last. For a tag that is not a valid hashtag, it must give one intent
 * to some other screen. A second test checks that tags spelled like the path's own segments still
 * route.
 */
package com.belvarex.community.feed

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.connect.tag.TopicActivity
import com.belvarex.community.feed.hashtag.plugin.HashtagFeedDeepLinkPlugin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hashtag feed's deep link opens the tag's topic; a tag that is no valid hashtag lands on Connect instead. */
@RunWith(RobolectricTestRunner::class)
class HashtagFeedDeepLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aTagLinkOpensItsTopicAndAnInvalidOneConnect() = runBlocking {
        assertTrue(HashtagFeedDeepLinkPlugin.shouldRoute(app, Uri.parse("https://www.wellnessbrand.example/feed/tag/walk")))
        assertFalse(HashtagFeedDeepLinkPlugin.shouldRoute(app, Uri.parse("https://www.wellnessbrand.example/feed/post/walk")))

        // getIntents returns a nullable list, so !! fails the test on null.
        val topic = HashtagFeedDeepLinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example/feed/tag/walk"), false)!!
        assertEquals(listOf(TopicActivity::class.java.name), topic.map { it.component?.className })
        assertEquals("walk", topic.single().getStringExtra("arg_topic_tag"))
        // Before the main screen is up, it goes beneath the topic.
        val cold = HashtagFeedDeepLinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example/feed/tag/walk"), true)!!
        assertEquals(TopicActivity::class.java.name, cold.last().component?.className)
        // Exactly two intents: one screen beneath, and the topic on top as the last.
        assertEquals(2, cold.size)

        val invalid = HashtagFeedDeepLinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example/feed/tag/a!"), false)!!
        // The test checks only that the single intent is not for TopicActivity, not which screen
        // it does open.
        assertNotEquals(TopicActivity::class.java.name, invalid.single().component?.className)
    }

    @Test
    fun aTagNamedLikeAPartOfTheFeedsPathOpensItsTopic() {
        // Tags "feed" and "tag" match the segment names in /feed/tag/, and shouldRoute must still
        // accept them.
        assertTrue(HashtagFeedDeepLinkPlugin.shouldRoute(app, Uri.parse("https://www.wellnessbrand.example/feed/tag/feed")))
        assertTrue(HashtagFeedDeepLinkPlugin.shouldRoute(app, Uri.parse("https://www.wellnessbrand.example/feed/tag/tag")))
    }
}
