/*
 * Signs a member in by storing a token response and a user record through the app component, and
 * points the My Day base URL at a local MyDayServer. It then resolves the program guide deep link
 * through ProgramGuideDeepLinkPlugin, launches the activity it yields, and polls the Compose
 * semantics text until the daily Points caption appears. The credentials and the URL override must
 * be in place before the activity starts, so that its requests reach this server. A second test
 * checks that two markdown helpers give the same styled spans. tearDown undoes the URL override
 * and stops the server.
 */
package com.belvarex.program_guide

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.markdownStyled
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.host.pumpMainLooper
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.program_guide.plugins.ProgramGuideDeepLinkPlugin
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.myday.MyDayServer
import com.belvarex.host.composeNodes

/** The program guide, opened by its deep link: it shows the member's daily Points from the My Day summary service. */
@RunWith(RobolectricTestRunner::class)
class ProgramGuideTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val uuid = UUID.fromString("6b1f0d2a-43c9-4e5e-8a71-2f9d5c0b7e14")
    /**
     * The server is keyed by the member's uuid with target 27, and the caption expected later is
     * formatted with "27", so the two values must stay in step.
     */
    private val server = MyDayServer().setTarget(uuid.toString(), 27)

    @After
    fun tearDown() {
        // The override is removed so that later tests in the same process do not keep calling a
        // server that is stopped on the next line.
        NetworkingSettings.remove(MYDAY_BASE_URL)
        server.stop()
    }

    /**
     * Reads the unmerged semantics tree, so each node's own Text strings are collected one by one,
     * and nodes without Text add nothing through orEmpty.
     */
    private fun texts(): List<String> =
        composeNodes(merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theDeepLinkOpensTheGuideWithTheMembersDailyPoints() {
        // The same jwt fills two fields of the OidcResponse stored below.
        val jwt = com.belvarex.host.jwt()
        runBlocking {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access"))
            // The user's uuid must match the one the server was set up with. The !! assumes toJson
            // gives a non-null string.
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES, username = "ren_o"))!!.toResponseBody())
        }
        NetworkingSettings.putString(MYDAY_BASE_URL, server.baseUrl())

        // The link is the fixed scheme and host followed by the path held in the deep link
        // resource.
        val link = Uri.parse("belvarex://app" + app.getString(R.string.deeplink_program_guide))
        assertTrue(ProgramGuideDeepLinkPlugin.shouldRoute(app, link))
        // single() fails unless the plugin returns exactly one intent for this link.
        val intent = runBlocking { ProgramGuideDeepLinkPlugin.getIntents(app, link, false) }.single()
        assertEquals(ProgramGuideActivity::class.java.name, intent.component!!.className)

        val guide = Robolectric.buildActivity(ProgramGuideActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        // The caption's second argument is "0", so the screen must show 27 and 0 in those two
        // places.
        val daily = app.getString(R.string.program_guide_section_2_caption_2, "27", "0")
        waitFor("the daily Points", step = ::pumpMainLooper) { texts().contains(daily) }
        val shown = texts()
        // Checked only after the daily caption has appeared, and the failure message lists every
        // text that was shown.
        assertTrue("shown: $shown", shown.contains(app.getString(R.string.program_guide_page_topbar_title)))
        guide.pause().stop().destroy()
    }

    @Test
    fun anItalicWordThenABoldWordAreEachStyled() {
        // Pairs each span's covered substring with its font weight, or with its font style when no
        // weight is set.
        fun styled(text: AnnotatedString) = text.spanStyles.map { text.text.substring(it.start, it.end) to (it.item.fontWeight ?: it.item.fontStyle) }
        // assertEquals compares lists in order, so both helpers must emit the bold span for "well"
        // before the italic span for "Eat".
        val shown = listOf("well" to FontWeight.Bold, "Eat" to FontStyle.Italic)

        assertEquals(shown, styled("_Eat_ **well**".markdownStyled))
        assertEquals(shown, styled(com.belvarex.program.points.extensions.getMarkdownStyled("_Eat_ **well**")))
    }
}
