/*
 * Opens ChallengeScreenActivity from the single intent the challenges deep-link plugin returns,
 * after signing in and pointing the rewards base URL at a local server seeded with one challenge.
 * Each test pumps the main looper until Compose semantics show the challenge's title. The first
 * then taps the title and checks the details activity it starts. The second seeds an earned badge
 * and checks the earned-badges header. After each test the built activity is torn down, the looper
 * drained and the server stopped.
 */
package com.belvarex.journey

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.composeNodes
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.journey.challenges.ui.ChallengeScreenActivity
import com.belvarex.journey.plugins.deeplink.ChallengesScreenDeeplinkPlugin
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.rewards.challengedetails.ui.ChallengeDetailsActivity
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.rewards.RewardsServer

/**
 * The challenges deep link opens the journey's challenge screen, which lists the week's challenges of the stand-in; a
 * challenge tapped opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengeScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val user = User(uuid = UUID.fromString("5b8d0f2a-3c4e-4f6a-9b1c-2d3e4f5a6b7c"), region = Region.UNITED_STATES, username = "kim7")
    /**
     * Seeds one challenge with id "walk"; the details intent must carry that id as its rule ref.
     */
    private val server = RewardsServer().addChallenge("walk", "Walk 5 days", "Activity")
    /**
     * Stays null until a test builds the activity, so close tears down only what exists.
     */
    private var screen: ActivityController<*>? = null

    @After
    fun close() {
        // Pauses, stops and destroys in lifecycle order; the safe calls skip all of it when no
        // activity was built.
        screen?.pause()?.stop()?.destroy()
        // Lets work posted during destroy run before the server goes away.
        pumpMainLooper()
        server.stop()
    }

    @Test
    fun theChallengesLinkOpensTheWeeksChallengesAndAChallengeOpensItsDetails() {
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        // getIntents suspends, and single() fails unless the link yields exactly one intent.
        val intent = runBlocking {
            ChallengesScreenDeeplinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example/Challenges"), false)
        }.single()
        assertEquals(ChallengeScreenActivity::class.java.name, intent.component?.className)
        screen = Robolectric.buildActivity(ChallengeScreenActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        // Unmerged nodes are searched here, so a Text node is matched on its own rather than
        // through a clickable parent.
        fun shown(text: String) = composeNodes(merged = false).any { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        // Pumps the main looper step by step until the title appears, reporting "the challenge" if
        // it never does.
        waitFor("the challenge", step = ::pumpMainLooper) { shown("Walk 5 days") }
        // Merged nodes are used for the tap, because the clickable node carries its child's title
        // only after merging.
        composeNodes().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Walk 5 days" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // The shadow records the activity the tap started. A null here fails the class-name check
        // below.
        val details = shadowOf(screen!!.get()).nextStartedActivity
        assertEquals(ChallengeDetailsActivity::class.java.name, details?.component?.className)
        assertEquals("walk", details.getStringExtra("challengeRuleRef"))
    }

    @Test
    fun anEarnedChallengeBadgeIsListedUnderThePlainBadgesHeader() {
        // The badge is seeded before sign-in and before the screen starts, so the first load
        // already includes it.
        server.addBadge("first-challenge", "challenge", "First challenge", 1, 1)
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
        val intent = runBlocking {
            ChallengesScreenDeeplinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example/Challenges"), false)
        }.single()
        screen = Robolectric.buildActivity(ChallengeScreenActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        // A lambda re-reads the semantics tree on each call, so every check below sees current
        // texts.
        val texts = { composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        waitFor("the challenge", step = ::pumpMainLooper) { "Walk 5 days" in texts() }
        // The whole text list is the failure message, so a failing run shows everything on screen.
        assertTrue(texts().toString(), app.getString(R.string.earned_badges) in texts())
        assertFalse(texts().toString(), texts().any { "%" in it })
    }
}
