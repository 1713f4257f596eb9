package com.belvarex.videoconference

import android.app.Application
import android.net.Uri
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.ui.activity.CallCenterZoomInstructionsActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belrozo.videobox.JoinByURLActivity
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
import standin.experiment.ExperimentServer

/**
 * The video conference's deep link as the app's start registers it (VideoConferenceInitializer): off without the
 * native SDK flag; with joining switched off, every link opens the call center's instructions.
 */
@RunWith(RobolectricTestRunner::class)
class VideoConferenceDeepLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val experiments = ExperimentServer()
    private val member = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin21")

    private fun flags(on: Boolean) {
        experiments.setFlag("en-US", 2901, VideoConferenceFeature.native_zoom_sdk.name, on)
            .setFlag("en-US", 2902, VideoConferenceFeature.DISABLE_JOINING_ZOOM.name, on)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        offMain { for (id in listOf(member.uuid, null)) ExperimentApi.fetchFeatures(id, region = Region.UNITED_STATES) }
    }

    @After
    fun tearDown() {
        flags(false) // process-wide flags
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        experiments.stop()
    }

    @Test
    fun withJoiningSwitchedOffTheLinkOpensTheCallCenterInstructions() {
        val plugin = Plugins[VideoConferenceDeepLinkPlugin::class.java]
        val link = Uri.parse("https://app.example/video-conference?id=123456")
        offMain { signIn(member) }
        assertFalse(plugin.shouldRoute(app, link))
        flags(true)
        assertTrue(plugin.shouldRoute(app, link))
        val intents = runBlocking { plugin.getIntents(app, link, false) }!!
        assertEquals(CallCenterZoomInstructionsActivity::class.java.name, intents.single().component?.className)
        assertFalse(Robolectric.buildActivity(CallCenterZoomInstructionsActivity::class.java, intents[0]).setup().get().isFinishing)
    }

    @Test
    fun theMeetingsJoinScreenIsKeptOutOfScreenshots() {
        val join = Robolectric.buildActivity(JoinByURLActivity::class.java).setup()
        assertTrue(join.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        join.pause().stop().destroy()
    }
}
