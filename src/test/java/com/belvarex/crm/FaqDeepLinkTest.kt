/*
 * Calls the FAQ deep-link plugin's entry points directly, with no screen built. shouldRoute must
 * accept the upper-case FAQ path and reject a help path. getIntents for the lower-case faq path
 * must return exactly one intent, aimed at the article activity. Mapping each intent to its class
 * name checks both the count and the target at once.
 */
package com.belvarex.crm

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.article.ui.ArticleActivity
import com.belvarex.crm.plugins.FaqDeepLinkPlugin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The FAQ deep link opens the help articles. */
@RunWith(RobolectricTestRunner::class)
class FaqDeepLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theFaqPathInAnyCaseOpensTheHelpArticles() = runBlocking {
        assertTrue(FaqDeepLinkPlugin.shouldRoute(app, Uri.parse("https://www.wellnessbrand.example/FAQ")))
        assertFalse(FaqDeepLinkPlugin.shouldRoute(app, Uri.parse("https://www.wellnessbrand.example/help")))
        val intents = FaqDeepLinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example/faq"), false)
        assertEquals(listOf(ArticleActivity::class.java.name), intents.map { it.component?.className })
    }
}
