package com.belvarex.myday.plugin

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.datamanager.programtrends.repository.ProgramTrendsRepository
import com.belvarex.datetime.DateRepository
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.Attribute
import com.belvarex.experiment.api.model.Variation
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.composeNodes
import com.belvarex.host.drawWindow
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.theme.WWTheme
import com.belvarex.tracking.global.di.GLOBAL_TRACKING_BASE_URL
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetSectionUiModel
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.EatingZone
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.EatingZone.IN_BUDGET
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.EatingZone.NO_DATA
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.EatingZone.OUT_OF_BUDGET
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.globaltracking.GlobalTrackingServer
import standin.myday.MyDayServer
import unnamed.ProgramTrendsApiService

/**
 * My Day's points budget card (`PointsBudgetTrend`, registered as the shell registers it, the global tracking experiment
 * on): once the food tab has the day's summary, it shows this week's and last week's days in or over the budget, from
 * the program trends service (`global_tracking_base_url`); with the service failing it shows its error, and a tap retries.
 * Drawn, a day over the budget has the colour that the legend gives for it.
 */
@RunWith(RobolectricTestRunner::class)
class PointsBudgetTrendPlaceholderTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val member = UUID.randomUUID()
    private val today = LocalDate.now()
    private val myDay = MyDayServer()
    private val trends = GlobalTrackingServer()
        .track(member.toString(), "food", today.toString(), 10, 23)
        .track(member.toString(), "food", today.minusDays(1).toString(), 30, 23)
        .track(member.toString(), "food", today.minusDays(8).toString(), 20, 23)

    @Suppress("UNCHECKED_CAST")
    private val model = PointsBudgetPlaceholderPlugin::class.java.getDeclaredField("_pointsBudgetTrend")
        .apply { isAccessible = true }.get(null) as MutableStateFlow<PointsBudgetSectionUiModel>

    /** The trends repository and its service are kept process-wide, with the app that first asked for them. */
    private fun dropKeptTrends() {
        for (holder in listOf(ProgramTrendsRepository::class.java, ProgramTrendsRepository.Companion::class.java,
            ProgramTrendsApiService.Companion::class.java)) {
            holder.declaredFields.filter { it.name == "instance" }.forEach {
                (it.apply { isAccessible = true }.get(null) as com.belvarex.functional.Singleton<*, *>).reset()
            }
        }
        model.value = PointsBudgetSectionUiModel()
    }

    @After
    fun tearDown() {
        MutableProviderSettings("experiments_forced").clear()
        NetworkingSettings.remove(MYDAY_BASE_URL)
        NetworkingSettings.remove(GLOBAL_TRACKING_BASE_URL)
        MyDaySingleton.logout()
        dropKeptTrends()
        trends.stop()
        myDay.stop()
    }

    @Test
    fun theCardShowsTheWeeksInAndOverBudgetAndRetriesAfterAnError() {
        dropKeptTrends()
        offMain { signIn(User(uuid = member, region = Region.UNITED_STATES, username = "lee_p")) }
        MyDaySingleton.logout()
        NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())
        // A stopped stand-in: nothing answers there, so the first load fails.
        NetworkingSettings.putString(GLOBAL_TRACKING_BASE_URL, GlobalTrackingServer().apply { stop() }.baseUrl())
        DateRepository.currentDate.value = DateRepository.today.value
        listOf("GLOBAL_TRACKING", "GLOBAL_TRACKING_NEWBIES").forEachIndexed { i, name ->
            MutableProviderSettings("experiments_forced")
                .store(Variation(i + 1L, ExperimentId(name), 2, "on", setOf(Attribute("show_global_tracking", "true"))))
        }
        val card = MolePlaceholderPlugin.pluginMap.getValue("PointsBudgetTrend")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        lateinit var food: MyDayMoleFoodViewModel
        controller.get().setContent { WWTheme { food = mavericksActivityViewModel(); card.compose(Modifier) } }
        pumpMainLooper()
        fun texts() = composeNodes(merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue("Trends budget progress title" in texts())

        food.dispatch(MyDayMoleFoodViewModel.Action.LoadMyDaySummary(forceNetwork = true, pullToRefresh = false))
        waitFor("the card's error", step = ::pumpMainLooper) { model.value.isError }

        NetworkingSettings.putString(GLOBAL_TRACKING_BASE_URL, trends.baseUrl())
        pumpMainLooper()
        // The card (the section's tags) takes a tap while in error.
        composeNodes(merged = false).first {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().startsWith("POINTS_BUDGET")
        }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the weeks", step = ::pumpMainLooper) { !model.value.isError && model.value.endDate != null }
        // This week ends today (10 of 23: in budget) after yesterday (30: over); last week had one day in budget.
        assertEquals(List<EatingZone>(5) { NO_DATA } + listOf(OUT_OF_BUDGET, IN_BUDGET), model.value.currentEatingZoneWeek)
        assertEquals(List<EatingZone>(5) { NO_DATA } + listOf(IN_BUDGET, NO_DATA), model.value.previousEatingZoneWeek)
        // The card's dates are this week's (the latest interval, first in the answer), not last week's.
        assertEquals(today.toString(), model.value.endDate.toString())
        // The window, laid out and drawn as a frame would: the in-budget days' bullets draw their check mark.
        drawWindow(controller.get())

        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    /** The legend's bullet for the days over the budget, drawn, has the colour of a day over the budget (last week's row). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLegendsOverBudgetBulletHasTheColourOfTheDaysOverBudget() {
        dropKeptTrends()
        trends.track(member.toString(), "food", today.minusDays(13).toString(), 30, 23)
        offMain { signIn(User(uuid = member, region = Region.UNITED_STATES, username = "lee_p")) }
        MyDaySingleton.logout()
        NetworkingSettings.putString(MYDAY_BASE_URL, myDay.baseUrl())
        NetworkingSettings.putString(GLOBAL_TRACKING_BASE_URL, trends.baseUrl())
        DateRepository.currentDate.value = DateRepository.today.value
        listOf("GLOBAL_TRACKING", "GLOBAL_TRACKING_NEWBIES").forEachIndexed { i, name ->
            MutableProviderSettings("experiments_forced")
                .store(Variation(i + 1L, ExperimentId(name), 2, "on", setOf(Attribute("show_global_tracking", "true"))))
        }
        val card = MolePlaceholderPlugin.pluginMap.getValue("PointsBudgetTrend")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        lateinit var food: MyDayMoleFoodViewModel
        controller.get().setContent { WWTheme { food = mavericksActivityViewModel(); card.compose(Modifier) } }
        pumpMainLooper()
        food.dispatch(MyDayMoleFoodViewModel.Action.LoadMyDaySummary(forceNetwork = true, pullToRefresh = false))
        waitFor("the weeks", step = ::pumpMainLooper) { !model.value.isError && model.value.endDate != null }
        // Last week's first day (30 of 23) is over the budget; that row is drawn without a fade.
        assertEquals(OUT_OF_BUDGET, model.value.previousEatingZoneWeek[0])
        pumpMainLooper()

        val root = controller.get().window.decorView
        drawWindow(controller.get())
        val frame = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        fun node(tag: String) = composeNodes(merged = false).single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        fun colour(node: SemanticsNode) = node.boundsInWindow.center.let { frame.getPixel(it.x.toInt(), it.y.toInt()) }
        val legendBullet = node("POINTS_BUDGET_LEGEND_OUT_OF_BUDGET").children
            .single { it.config.getOrNull(SemanticsProperties.TestTag) == "POINTS_BUDGET_LEGEND_DATA_BULLET" }
        assertEquals(colour(legendBullet), colour(node("POINTS_BUDGET_LAST_WEEK_BULLET0")))
        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
