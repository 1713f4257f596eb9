/*
 * Checks that the speaker DI container returns one page controller on every call, and that this
 * controller uses the container's own event bus. It also checks that a page built from the
 * controller composes in an activity, and that an event emitted on the bus in the container's main
 * scope reaches a collector started in the same scope. The application is initialized before the
 * container is created.
 */
package us.zoom.meeting

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.VideoBoxApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.component.features.speaker.business.page.ZmSpeakerPage
import us.zoom.component.features.speaker.di.ZmSpeakerDIContainer
import us.zoom.proguard.PageHost
import us.zoom.proguard.SpeakerEvent

@RunWith(RobolectricTestRunner::class)
class SpeakerPageTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * A bare singleton event, so the recorded list can be compared directly with the emitted
     * object.
     */
    private object Talking : SpeakerEvent

    @Test
    fun speakerPageFromItsContainerShowsAndItsBusReachesSubscribers() {
        VideoBoxApplication.initialize(app)
        val container = ZmSpeakerDIContainer()
        val controller = container.getSpeakerPageController()
        assertSame(controller, container.getSpeakerPageController())
        assertSame(container.getEventBus(), controller.eventBus)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Composes the page's MainPage for the controller, with a PageHost over the activity and
        // null as its last argument.
        activity.setContent { ZmSpeakerPage(controller, PageHost(activity), null).MainPage() }
        shadowOf(Looper.getMainLooper()).idle()

        val heard = mutableListOf<SpeakerEvent>()
        container.getEventBus().collectEvents(container.getMainScope()) { heard += it }
        // Idling here lets the collecting coroutine start before the event is emitted.
        shadowOf(Looper.getMainLooper()).idle()
        container.getEventBus().emitEventInScope(container.getMainScope(), Talking)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<SpeakerEvent>(Talking), heard)
    }
}
