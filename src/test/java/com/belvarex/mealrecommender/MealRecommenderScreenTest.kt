/*
 * Renders My Day's "MealRecommender" placeholder plugin inside a bare ComponentActivity. A member
 * is signed in and the MYDAY_MEAL_RECOMMENDER experiment is forced to a variation whose
 * displayRecommender attribute is "true". The test then polls the semantics tree until the card's
 * subtitle, the dinner and any-ingredient filter labels, and the empty state title all appear.
 * Forced variations are kept in the "experiments_forced" settings and cleared after each test.
 */
package com.belvarex.mealrecommender

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.Attribute
import com.belvarex.experiment.api.model.Variation
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.plugin.MealRecommendationPlaceholderPlugin
import com.belvarex.networking.Region
import com.belvarex.theme.WWTheme
import java.util.UUID
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My Day's meal recommender placeholder (`MealRecommender`), registered as the shell registers it, with its experiment on. */
@RunWith(RobolectricTestRunner::class)
class MealRecommenderScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val forced = MutableProviderSettings("experiments_forced")

    @After
    fun tearDown() {
        // Removes the forced variation so that the experiment does not stay on for later tests in
        // the process.
        forced.clear()
    }

    @Test
    fun thePlaceholderShowsTheRecommenderCardWithItsFilters() {
        // Sign-in runs through offMain, away from the main thread.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam44")) }
        forced.store(Variation(3705, ExperimentId("MYDAY_MEAL_RECOMMENDER"), 2, "display", setOf(Attribute("displayRecommender", "true"))))
        // The plugin map is process-wide, so the plugin is registered only when the key is absent,
        // which avoids registering it twice across tests.
        if (!MolePlaceholderPlugin.pluginMap.containsKey("MealRecommender")) MolePlaceholderPlugin.register(MealRecommendationPlaceholderPlugin)
        val plugin = MolePlaceholderPlugin.pluginMap.getValue("MealRecommender")

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The plugin's content is wrapped in WWTheme, and its root modifier is left empty.
        controller.get().setContent { WWTheme { plugin.compose(Modifier) } }
        wakeComposeDispatcher()

        // This is a lambda, so each waitFor poll reads the current nodes rather than the first
        // composition's.
        val texts = { composeNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text } }
        // The card's header, the filter row on the default filter (dinner, any ingredient) and, as no ranker answers
        // here, the empty state.
        waitFor("the recommender card", step = ::pumpMainLooper) {
            // containsAll ignores order and any other texts on screen, so only these four must be
            // present.
            texts().containsAll(listOf(app.getString(R.string.meal_recommender_card_subtitle), app.getString(R.string.meal_log_card_label_dinner),
                app.getString(R.string.meal_recommender_filter_any), app.getString(R.string.meal_recommender_card_empty_state_title)))
        }
        // The activity is torn down and the looper pumped so that its teardown work runs before
        // the next test.
        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
