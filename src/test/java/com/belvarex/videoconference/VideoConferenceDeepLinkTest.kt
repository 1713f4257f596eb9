/*
 * Drives the video conference deep-link plugin with flags served by a local experiment server and
 * meeting data served by a local virtual-event server. flags() writes three flags for en-US and
 * points the experiment client at that server. It then fetches the features so that later checks
 * can read them, and tearDown calls it with no arguments to switch every flag off again. Each test
 * signs the member in, sets flags, asks the plugin or the login deep-link route for intents, and
 * starts the activity they name. One test replaces the meeting SDK's in-meeting service, and
 * tearDown sets it back to null.
 */
package com.belvarex.videoconference

import android.app.Application
import android.net.Uri
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.ui.activity.CallCenterZoomInstructionsActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.videoconference.di.VIDEO_CONFERENCE_BASE_URL
import com.belvarex.videoconference.di.VideoConferenceComponent
import com.belrozo.videobox.JoinByURLActivity
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.experiment.ExperimentServer
import standin.virtualevent.VirtualEventServer
import us.zoom.sdk.InMeetingService
import us.zoom.sdk.InMeetingServiceListener
import us.zoom.sdk.ZoomSDK

/**
 * The video conference's deep link as the app's start registers it (VideoConferenceInitializer): off without the
 * native SDK flag; with joining switched off, every link opens the call center's instructions; else a workshop's link
 * joins the meeting of its id (its data and the SDK's token from the virtual events' stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class VideoConferenceDeepLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val experiments = ExperimentServer()
    private val meetings = VirtualEventServer()
    private val member = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin21")

    private fun flags(vararg on: VideoConferenceFeature) {
        // Every call writes all three flags, each true only when passed in, so a call with fewer
        // flags turns the others off.
        experiments.setFlag("en-US", 2901, VideoConferenceFeature.native_zoom_sdk.name, VideoConferenceFeature.native_zoom_sdk in on)
            .setFlag("en-US", 2902, VideoConferenceFeature.DISABLE_JOINING_ZOOM.name, VideoConferenceFeature.DISABLE_JOINING_ZOOM in on)
            .setFlag("en-US", 4159, VideoConferenceFeature.WORKSHOP_PASSWORD.name, VideoConferenceFeature.WORKSHOP_PASSWORD in on)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        // Fetched for both the member's id and null, so the flags are loaded for the signed-in
        // member and for no user.
        offMain { for (id in listOf(member.uuid, null)) ExperimentApi.fetchFeatures(id, region = Region.UNITED_STATES) }
    }

    /** The process-wide component (made from an earlier test's Application) is dropped, so this test's app gets its own. */
    private fun dropComponent() {
        // The field is looked up on the Companion class first and, if that lookup fails, on the
        // component class itself.
        val holder = runCatching { Class.forName("com.belvarex.videoconference.di.VideoConferenceComponent\$Companion").getDeclaredField("component") }
            .getOrElse { VideoConferenceComponent::class.java.getDeclaredField("component") }
        // set(null, null) writes a static field: it takes no receiver and clears the held
        // component.
        holder.apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        // Removes the recording service that the join test installs on the SDK singleton.
        ZoomSDK.getInstance().inMeetingService = null
        dropComponent()
        // With no arguments all three flags are written as off, so the next test starts without
        // them.
        flags() // process-wide flags
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        NetworkingSettings.remove(VIDEO_CONFERENCE_BASE_URL)
        experiments.stop()
        meetings.stop()
    }

    @Test
    fun withJoiningSwitchedOffTheLinkOpensTheCallCenterInstructions() {
        val plugin = Plugins[VideoConferenceDeepLinkPlugin::class.java]
        val link = Uri.parse("https://app.example/video-conference?id=123456")
        offMain { signIn(member) }
        // With every flag off, as the last tearDown left them, the link is not routed.
        assertFalse(plugin.shouldRoute(app, link))
        flags(VideoConferenceFeature.native_zoom_sdk, VideoConferenceFeature.DISABLE_JOINING_ZOOM)
        // With the native SDK flag and DISABLE_JOINING_ZOOM on, the link is routed, and its single
        // intent names the call center instructions.
        assertTrue(plugin.shouldRoute(app, link))
        val intents = runBlocking { plugin.getIntents(app, link, false) }!!
        assertEquals(CallCenterZoomInstructionsActivity::class.java.name, intents.single().component?.className)
        // Starting the intent must leave the instructions screen open after setup rather than
        // finishing it.
        assertFalse(Robolectric.buildActivity(CallCenterZoomInstructionsActivity::class.java, intents[0]).setup().get().isFinishing)
    }

    @Test
    fun aWorkshopsJoinLinkOpensTheMeetingOfItsIdAndALinkWithoutAnIdIsRefused() {
        // Dropped first, so that no component held from an earlier test is reused here.
        dropComponent()
        offMain { signIn(member) }
        flags(VideoConferenceFeature.native_zoom_sdk, VideoConferenceFeature.WORKSHOP_PASSWORD)
        // The meeting is given its id and its password and a start 300 seconds before now.
        meetings.meeting("94518827301", "walk42", Instant.now().minusSeconds(300), 60)
        NetworkingSettings.putString(VIDEO_CONFERENCE_BASE_URL, meetings.baseUrl())
        // The workshop link goes through the login route's deep link, and the last of the intents
        // it returns is the meeting.
        val intents = offMain { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("https://www.wellnessbrand.example/virtual-event/94518827301")) }!!
        val meeting = intents.last()
        assertEquals(JoinByURLActivity::class.java.name, meeting.component?.className)
        // The link's meeting id and the server's password arrive as the confno and pwd query
        // parameters of the intent's data.
        assertEquals("94518827301" to "walk42", meeting.data!!.getQueryParameter("confno") to meeting.data!!.getQueryParameter("pwd"))
        val join = Robolectric.buildActivity(JoinByURLActivity::class.java, meeting).setup()
        assertFalse(join.get().isFinishing)
        // The join activity runs through its full teardown before the listener check.
        join.pause().stop().destroy()

        // Joined again, the meeting keeps one listener to answer its prompts for the member's name and e-mail.
        val listeners = mutableListOf<InMeetingServiceListener>()
        // This service only records listeners, so the list shows how many stay registered after
        // further joins.
        ZoomSDK.getInstance().inMeetingService = object : InMeetingService {
            override fun getInMeetingWhiteboardController() = null
            override fun addListener(listener: InMeetingServiceListener) { listeners += listener }
            override fun removeListener(listener: InMeetingServiceListener) { listeners -= listener }
        }
        // Two more joins must leave one listener, not one for each join.
        repeat(2) { offMain { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("https://www.wellnessbrand.example/virtual-event/94518827301")) } }
        assertEquals(1, listeners.size)

        // An id that is only a space, encoded as %20, gives no intents at all.
        assertNull(offMain { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("https://www.wellnessbrand.example/video-conference?id=%20")) })
    }

    @Test
    fun theMeetingsJoinScreenIsKeptOutOfScreenshots() {
        val join = Robolectric.buildActivity(JoinByURLActivity::class.java).setup()
        // The bitwise and is non-zero only if FLAG_SECURE is set in the window's attributes after
        // setup.
        assertTrue(join.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        join.pause().stop().destroy()
    }
}
