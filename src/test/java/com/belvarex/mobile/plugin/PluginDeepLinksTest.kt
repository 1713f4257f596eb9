package com.belvarex.mobile.plugin

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.mindset.MindsetDeepLinkPlugin
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.mole.MoleActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The deep links of the plugins that PluginInitializer registers open their screens. */
@RunWith(RobolectricTestRunner::class)
class PluginDeepLinksTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private fun uri(path: String) = Uri.parse("https://www.wellnessbrand.example$path")

    @Test
    fun mindsetPathsOpenTheMindsetHubOverTheMainScreen() = runBlocking {
        assertTrue(MindsetDeepLinkPlugin.shouldRoute(app, uri("/Mindset-Hub")))
        assertFalse(MindsetDeepLinkPlugin.shouldRoute(app, uri("/mindsets")))
        val intents = MindsetDeepLinkPlugin.getIntents(app, uri("/mindset"), true)
        assertEquals(
            listOf(MainActivity::class.java.name, MoleActivity::class.java.name),
            intents.map { it.component?.className }
        )
    }
}
