package com.belvarex.videoconference

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.videoconference.di.VideoConferenceComponent
import com.belvarex.videoconference.model.MeetingUserData
import java.util.UUID
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.experiment.ExperimentServer

/**
 * The video conference's exit survey, as the app's component attaches its observer to the conference's status: a
 * meeting that ends arms the survey (with its flag on), and the next screen the member comes back to offers it once.
 * The meeting SDK's stand-in runs no meeting, so the test gives the conference's status the meeting's end.
 */
@RunWith(RobolectricTestRunner::class)
class VideoConferenceSurveyTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val experiments = ExperimentServer()
    private val member = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin21")
    private val screens = mutableListOf<ActivityController<AppCompatActivity>>()

    /** The process-wide component (made from an earlier test's Application) is dropped, so this test's app gets its own. */
    private fun dropComponent() {
        val holder = runCatching { Class.forName("com.belvarex.videoconference.di.VideoConferenceComponent\$Companion").getDeclaredField("component") }
            .getOrElse { VideoConferenceComponent::class.java.getDeclaredField("component") }
        holder.apply { isAccessible = true }.set(null, null)
    }

    private fun surveyFlag(on: Boolean) {
        experiments.setFlag("en-US", 2903, VideoConferenceFeature.SHOW_ZOOM_SURVEY.name, on)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        offMain { for (id in listOf(member.uuid, null)) ExperimentApi.fetchFeatures(id, region = Region.UNITED_STATES) }
    }

    @Before
    fun setUp() = dropComponent()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        surveyFlag(false) // process-wide flags
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        experiments.stop()
        dropComponent()
    }

    private fun resumeAScreen(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()

    @Test
    fun aMeetingThatEndsOffersTheSurveyOnceOnTheNextScreen() {
        offMain { signIn(member) }
        val plugin = VideoConferenceComponent.getComponent(app).videoConferenceDeepLinkPlugin
        val conference = VideoConferenceDeepLinkPlugin::class.java.getDeclaredField("videoConference")
            .apply { isAccessible = true }.get(plugin) as AbstractVideoConference
        shadowOf(Looper.getMainLooper()).idle() // the observers attach on the main thread
        val status = conference.status as MutableLiveData<VideoConferenceStatus>
        val start = DateTime.now().minusMinutes(30)
        val ended = VideoConferenceStatus.Disconnecting(VideoConferenceStatus.MeetingData(7), MeetingUserData("Robin"), start, DateTime.now())

        // Without the survey's flag, a meeting's end offers nothing.
        status.value = ended
        resumeAScreen()
        assertNull(ShadowDialog.getLatestDialog())

        surveyFlag(true)
        status.value = ended
        val screen = resumeAScreen()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val survey = shadowOf(screen).nextStartedActivity
        assertEquals(CustomWebViewActivity::class.java.name, survey.component?.className)
        assertTrue(survey.getStringExtra("extraUrl")!!.contains("uuid=${member.uuid}"))

        // Offered once: the next screen shows no second survey.
        ShadowDialog.reset()
        resumeAScreen()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
