/*
 * Turns the LESSON_LIST_COMPLETIONS flag on through a test experiment server, then follows the
 * contents deep link to ContentHubSecondaryPageActivityNew and checks which lesson cards show
 * their completion mark. The flag takes effect only through a feature fetch for the signed-in
 * member, so the test signs in before calling completionsFlag. Teardown destroys the screen, turns
 * the flag back off while the experiment server still runs, and only then stops both servers.
 */
package com.belvarex.space

import android.app.Application
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.space.common.SpaceSingleton
import com.belvarex.space.contenthub.common.ContentHubFeatures
import com.belvarex.space.contenthub.common.dagger.CONTENT_HUB_BASE_URL
import com.belvarex.space.contenthub.landing.ui.ContentHubSecondaryPageActivityNew
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.content.ContentServer
import standin.experiment.ExperimentServer
import java.util.UUID

/**
 * With lesson list completions on, the contents link (as the shell registers it) opens the new secondary page, whose
 * cards mark the lessons the member completed.
 */
@RunWith(RobolectricTestRunner::class)
class LessonListCompletionsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ContentServer()
    private val experiments = ExperimentServer()
    private var screen: ActivityController<ContentHubSecondaryPageActivityNew>? = null

    /**
     * Stores the flag on the server for en-US, points EXPERIMENT_BASE_URL at it and fetches
     * features off the main thread for the current member's uuid, which is null when no one is
     * signed in.
     */
    private fun completionsFlag(on: Boolean) {
        experiments.setFlag("en-US", 3250, ContentHubFeatures.LESSON_LIST_COMPLETIONS.name, on)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        val member = app.getAppComponent().userManager().getUserBlocking()?.uuid
        offMain { ExperimentApi.fetchFeatures(member, region = Region.UNITED_STATES) }
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        pumpMainLooper()
        // This fetch needs the experiment server, which is why experiments.stop() comes after it.
        completionsFlag(false) // process-wide flags
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        SpaceSingleton.logout()
        NetworkingSettings.remove(CONTENT_HUB_BASE_URL)
        experiments.stop()
        server.stop()
    }

    private fun lesson(title: String, status: String) = JSONObject().put("contentType", "SmallContentCard")
        .put("contentData", JSONObject().put("id", "card-$title").put("title", title).put("completionStatus", status))

    @Test
    fun theLinkOpensTheNewPageWithCompletedLessonsMarked() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        completionsFlag(true)
        NetworkingSettings.putString(CONTENT_HUB_BASE_URL, server.baseUrl())
        // Week 1 is COMPLETE and Week 2 INCOMPLETE, so only Week 1's card_status is expected to be
        // visible.
        server.putSecondaryPage("walk-talks", JSONArray().put(lesson("Week 1", "COMPLETE")).put(lesson("Week 2", "INCOMPLETE")))

        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/contents/walk-talks")) }
        val page = intents!!.last()
        assertEquals(ContentHubSecondaryPageActivityNew::class.java.name, page.component?.className)
        screen = Robolectric.buildActivity(ContentHubSecondaryPageActivityNew::class.java, page).setup()
        val list = screen!!.get().findViewById<RecyclerView>(R.id.list)

        // Pairs each bound row's cardLabel text with whether its card_status view is visible, and
        // mapNotNull drops rows that have no label; e.g. the expected result is Week 1 to true,
        // Week 2 to false.
        val cards = {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { card ->
                card.findViewById<TextView>(R.id.cardLabel)?.text?.toString()
                    ?.let { it to (card.findViewById<View>(R.id.card_status).visibility == View.VISIBLE) }
            }
        }
        // Waits until exactly two labelled rows are bound, then compares them in order.
        waitFor("the page's lessons", step = { pumpMainLooper() }) { cards().size == 2 }
        assertEquals(listOf("Week 1" to true, "Week 2" to false), cards())
    }
}
