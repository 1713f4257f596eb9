/*
 * Opens the points budget calendar through its deep link and checks the Compose screen it shows.
 * The link plugin is added to Plugins for the test and removed afterwards, because the registry
 * outlives the test. LoginPlugin.Route.DeepLink turns the URI into intents, and the last one
 * starts the calendar activity. The semantics tree is polled while the main looper is pumped,
 * first until the week selector label and the legend show, then until a clickable back control is
 * found; invoking its click must finish the activity.
 */
package com.belvarex.trends

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.host.composeNodes
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.plugins.Plugins
import com.belvarex.trends.ui.pointsbudget.calendar.PointsBudgetCalendarActivity
import com.belvarex.trends.ui.pointsbudget.calendar.PointsBudgetCalendarDeeplinkPlugin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The points budget calendar opened by its link: this week's selector and the legend show; back closes it. */
@RunWith(RobolectricTestRunner::class)
class PointsBudgetCalendarTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        Plugins.remove(PointsBudgetCalendarDeeplinkPlugin)
    }

    /**
     * A node matches if the text is among its Text entries or its content descriptions, so plain
     * labels and described icons are both found.
     */
    private fun shows(text: String): (SemanticsNode) -> Boolean = { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
    }

    @Test
    fun calendarOpensFromItsLinkAndBackClosesIt() {
        Plugins.add(PointsBudgetCalendarDeeplinkPlugin)
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/points-budget-calendar")) }
        // getIntents may return null, which fails here on !!; only the last intent, the
        // calendar's, is checked.
        val calendar = intents!!.last()
        assertEquals(PointsBudgetCalendarActivity::class.java.name, calendar.component?.className)
        val activity = Robolectric.buildActivity(PointsBudgetCalendarActivity::class.java, calendar).setup().get()
        // Woken before the waits so that composition moves on as the looper is pumped.
        wakeComposeDispatcher()

        val thisWeek = shows(app.getString(R.string.trends_this_week_label))
        val legend = shows(app.getString(R.string.trends_points_budget_monthly_calendar_legend_title))
        // composeNodes() is read again on each poll because the tree changes as the screen
        // composes.
        waitFor("the week selector and the legend", step = ::pumpMainLooper) {
            composeNodes().any(thisWeek) && composeNodes().any(legend)
        }

        val backLabel = app.getString(com.belvarex.designsystem.navigation.R.string.accessibility_back_content_description)
        // A lambda so each call queries the current tree; a node must carry an OnClick action as
        // well as the label, so a label without a click is skipped.
        val back = { composeNodes().firstOrNull { shows(backLabel)(it) && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        waitFor("the back button", step = ::pumpMainLooper) { back() != null }
        // The semantics OnClick action is invoked directly, with no touch event.
        back()!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
        // isFinishing turns true once the activity calls finish.
        assertTrue(activity.isFinishing)
    }
}
