/*
 * Walks the GLP-1 onboarding screen through its Compose steps by their text. press waits until a
 * step's header appears, then invokes the click action of the first node showing the button's
 * label. Each call therefore both confirms which step is showing and moves on. The test presses
 * the intro button, two next buttons and the points step's ready button, then waits for the
 * activity to finish.
 */
package com.belvarex.glp1

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.glp1.onboarding.Glp1OnboardingActivity
import com.belvarex.host.composeNodes
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The GLP-1 onboarding steps from the intro through the overview, targets and points; the last step's button closes it. */
@RunWith(RobolectricTestRunner::class)
class Glp1OnboardingTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Matches a node whose Text values include the given string exactly; a node with no Text
     * counts as an empty list.
     */
    private fun shows(text: String): (SemanticsNode) -> Boolean = { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    private fun press(button: Int, onStep: Int) {
        val header = app.getString(onStep)
        waitFor("the step headed $header", step = ::pumpMainLooper) { composeNodes().any(shows(header)) }
        val label = app.getString(button)
        // Requiring an OnClick action skips plain text nodes with the same label; first() throws
        // if no clickable node shows it.
        composeNodes().first { shows(label)(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theStepsLeadToTheEndWhichClosesTheOnboarding() {
        // Started with isStartedFromOnboarding set to false.
        val activity = Robolectric.buildActivity(Glp1OnboardingActivity::class.java,
            Glp1OnboardingActivity.getIntent(app, isStartedFromOnboarding = false)).setup().get()
        wakeComposeDispatcher()

        press(R.string.glp1_onboarding_intro_button, onStep = R.string.glp1_onboarding_intro_title)
        press(R.string.glp1_next_button, onStep = R.string.glp1_onb_main_header)
        press(R.string.glp1_next_button, onStep = R.string.glp1_onboarding_targets_header)
        // Without the clinic tab, the points step is the last: its button reads "I'm ready" and ends the onboarding.
        press(R.string.program_results_im_ready, onStep = R.string.glp1_onboarding_points_header)
        // Finishing may follow the click only after posted work runs, so the looper is pumped
        // until the activity is finishing.
        waitFor("the onboarding to close", step = ::pumpMainLooper) { activity.isFinishing }
    }
}
