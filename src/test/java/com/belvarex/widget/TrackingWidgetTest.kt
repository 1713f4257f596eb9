/*
 * Checks the tracking home-screen widget under Robolectric. A member is signed in by storing
 * tokens and a user record, the my day base URL points at a local MyDayServer that gives this
 * member a target of 23 points, and a widget is installed through the shadow AppWidgetManager. An
 * update broadcast to the Glance receiver must enqueue the unique worker. The test then runs
 * TrackingWidgetWorker itself twice and compares the Glance state it stored: first on an empty
 * day, then after three foods are logged for breakfast and lunch.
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
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.myday.summary.di.MYDAY_BASE_URL
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.widget.tracking.TrackingGlanceReceiver
import com.belvarex.widget.tracking.data.TrackingWidgetStateDefinition
import com.belvarex.widget.tracking.data.TrackingWidgetWorker
import com.belvarex.widget.tracking.ui.TrackingWidget
import com.belvarex.widget.tracking.ui.model.TrackingWidgetUiState
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.myday.MyDayServer

/** The tracking widget on the home screen: its update queues the app's worker, which shows the day's points. */
@RunWith(RobolectricTestRunner::class)
class TrackingWidgetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val uuid = UUID.fromString("3a9e1c55-2b7d-4f60-9d1e-5c4b3a291807")
    /**
     * The target of 23 is set for this member's uuid; pointsRemaining is counted down from it.
     */
    private val server = MyDayServer().setTarget(uuid.toString(), 23)

    @After
    fun tearDown() {
        NetworkingSettings.remove(MYDAY_BASE_URL)
        server.stop()
    }

    /**
     * Runs both stores inside runBlocking on the calling thread before the test goes on.
     */
    private fun signIn() = runBlocking {
        val jwt = com.belvarex.host.jwt()
        val component = app.getAppComponent()
        component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access"))
        component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = uuid, region = Region.UNITED_STATES, username = "sam_k"))!!.toResponseBody())
    }

    /** Runs the worker as WorkManager runs it. */
    private fun runWorker(): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val work = WorkManager.getInstance(app)
        // The progress and foreground updaters throw, so the run fails if the worker calls either
        // of them.
        val worker = TrackingWidgetWorker(app, WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf("TrackingWidgetWorker"), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), work.configuration.workerFactory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
        ))
        // doWork runs off the main thread, as the widget's worker would on a device.
        return offMain { worker.doWork() }
    }

    @Test
    fun anUpdateQueuesTheWorkerWhichShowsTheDaysPointsAndMeals() {
        signIn()
        NetworkingSettings.putString(MYDAY_BASE_URL, server.baseUrl())
        val provider = ComponentName(app, TrackingGlanceReceiver::class.java)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        val widgetId = widgets.createWidget(TrackingGlanceReceiver::class.java, android.R.layout.simple_list_item_1)

        // The launcher asks the widget to update, as after it is placed.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        val work = WorkManager.getInstance(app)
        waitFor("the widget's worker is queued") {
            work.getWorkInfosForUniqueWork("TrackingWidgetWorker").get().any { it.state == WorkInfo.State.ENQUEUED }
        }
        // single() requires exactly one Glance id for TrackingWidget: the widget created above.
        val glanceId = offMain { GlanceAppWidgetManager(app).getGlanceIds(TrackingWidget::class.java) }.single()
        fun state() = offMain { getAppWidgetState(app, TrackingWidgetStateDefinition, glanceId) }

        // An empty day: nothing used, nothing tracked.
        assertEquals(ListenableWorker.Result.success(), runWorker())
        // On an empty log nothing is used, the whole target of 23 remains, and the meal flags keep
        // their defaults.
        assertEquals(TrackingWidgetUiState(pointsRemaining = 23, pointsUsed = 0), state())

        // Breakfast and lunch logged: the day's totals come from the log.
        val today = LocalDate().toString()
        // Logs 4 points at MORNING and 3 + 3 at MIDDAY, so 10 are used and 23 − 10 = 13 remain;
        // the expected state marks breakfast and lunch as tracked.
        server.track(uuid.toString(), today, "MORNING", "Oatmeal", 4)
            .track(uuid.toString(), today, "MIDDAY", "Lentil soup", 3)
            .track(uuid.toString(), today, "MIDDAY", "Bread roll", 3)
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(TrackingWidgetUiState(pointsRemaining = 13, pointsUsed = 10, breakfastTracked = true, lunchTracked = true), state())
        // The server must have counted at least two requests, at least one for each worker run.
        assertTrue(server.requests() >= 2)
    }
}
