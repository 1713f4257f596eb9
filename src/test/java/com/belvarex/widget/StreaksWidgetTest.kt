/*
 * Checks the streaks home-screen widget under Robolectric. A member is stored as signed in, the
 * streaks widget experiment is forced on, the streaks base URL points at a local RewardsServer
 * with three tracked days, and a widget is installed through the shadow AppWidgetManager. An
 * update broadcast to the Glance receiver must enqueue the unique worker. The test then runs
 * StreaksWidgetWorker itself and reads the Glance state it stored, first with the server reachable
 * and then with the base URL moved away from it. Teardown undoes the URL, the forced flags and the
 * queued work.
 */
package com.belvarex.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.streaks.di.STREAKS_BASE_URL
import com.belvarex.widget.feature.WidgetFeature
import com.belvarex.widget.streaks.StreaksGlanceReceiver
import com.belvarex.widget.streaks.data.StreaksWidgetStateDefinition
import com.belvarex.widget.streaks.data.StreaksWidgetWorker
import com.belvarex.widget.streaks.domain.StreaksWidgetState
import com.belvarex.widget.streaks.ui.StreaksWidget
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.rewards.RewardsServer

/**
 * The streaks widget on the home screen: its update queues the app's worker, which shows the member's streak, or the
 * failure when the streaks service cannot be reached.
 */
@RunWith(RobolectricTestRunner::class)
class StreaksWidgetTest {

    /**
     * Forced experiment flags are kept under this settings name; tearDown clears them so the
     * forced widget flag does not carry into other tests.
     */
    private val forced = MutableProviderSettings("experiments_forced")
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val uuid = UUID.randomUUID()
    private val server = RewardsServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(STREAKS_BASE_URL)
        forced.clear()
        StreaksWidgetWorker.cancel(app)
        server.stop()
    }

    /**
     * Stores tokens and a user record directly instead of running a login flow; the enrollment
     * date sets how long ago the member joined.
     */
    private fun signIn(enrollmentDate: String) = runBlocking {
        val jwt = com.belvarex.host.jwt()
        val component = app.getAppComponent()
        component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access"))
        component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES,
            username = "kim_r", enrollmentDateString = enrollmentDate))!!.toResponseBody())
    }

    /** Runs the worker as WorkManager runs it. */
    private fun runWorker(): ListenableWorker.Result {
        // A fresh single-thread executor for each run serves as both the worker's executor and its
        // task executor; it is shut down once doWork returns.
        val executor = Executors.newSingleThreadExecutor()
        val work = WorkManager.getInstance(app)
        // The worker gets a random id, no input data, one tag and run counts of zero; the progress
        // and foreground updaters throw, so the run fails if the worker calls either.
        val worker = StreaksWidgetWorker(app, WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf("StreaksWidgetWorker"), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), work.configuration.workerFactory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
        ))
        // doWork runs off the main thread, and the executor is shut down after its result is in.
        return offMain { worker.doWork() }.also { executor.shutdown() }
    }

    @Test
    fun anUpdateQueuesTheWorkerWhichShowsTheStreakOrTheFailure() {
        // Enrollment is set 30 days before today, earlier than any of the tracked days below.
        signIn(enrollmentDate = LocalDate.now().minusDays(30).toString())
        // Forces the STREAKS_WIDGET_2025 experiment on for this run.
        forced.store(ForcedFlag(1, ExperimentId(WidgetFeature.STREAKS_WIDGET_2025.name), true))
        NetworkingSettings.putString(STREAKS_BASE_URL, server.baseUrl())
        val today = LocalDate.now()
        // setToday fixes the server's current day to the test's date, so the streak the server
        // counts matches the day the assertions use.
        server.setToday(today).track(uuid.toString(), today.minusDays(2)).track(uuid.toString(), today.minusDays(1))
            .track(uuid.toString(), today)
        val provider = ComponentName(app, StreaksGlanceReceiver::class.java)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The shadow manager needs the provider installed before createWidget can make an instance
        // for it.
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        val widgetId = widgets.createWidget(StreaksGlanceReceiver::class.java, android.R.layout.simple_list_item_1)

        // The launcher asks the widget to update, as after it is placed.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        val work = WorkManager.getInstance(app)
        // The test only waits for the worker to be queued; it never lets WorkManager run it, and
        // runs it through runWorker instead.
        waitFor("the widget's worker is queued") {
            work.getWorkInfosForUniqueWork("StreaksWidgetWorker").get().any { it.state == WorkInfo.State.ENQUEUED }
        }
        // single() requires exactly one Glance id for StreaksWidget: the widget created above.
        val glanceId = offMain { GlanceAppWidgetManager(app).getGlanceIds(StreaksWidget::class.java) }.single()
        fun state() = offMain { getAppWidgetState(app, StreaksWidgetStateDefinition, glanceId) }

        // Three days tracked in a row, today the last: a streak of three, the week's days with today tracked.
        assertEquals(ListenableWorker.Result.success(), runWorker())
        // The cast fails the test if the worker stored any state other than Success.
        val streak = state() as StreaksWidgetState.Success
        assertEquals(3, streak.streakCount)
        // single() also requires today to appear exactly once among the widget's days.
        assertEquals(true, streak.streakDays.single { it.date.toString() == today.toString() }.isTracked)

        // The streaks service cannot be reached: the widget shows the failure, not the old streak.
        NetworkingSettings.putString(STREAKS_BASE_URL, "http://localhost:1")
        // The worker still reports success when the fetch fails; the failure is carried only in
        // the stored state.
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(StreaksWidgetState.Fail, state())
    }
}
