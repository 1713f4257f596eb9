/*
 * Robolectric tests for the meeting root and tip pages and their controllers, all fed from one
 * EventBus per test. Events are posted on a MainScope and take effect only once the main looper is
 * idled, so every post is followed by idle() before a controller's state is read. The tests check
 * that the root title and the tip's connecting message change only on the payload (8, 1) event.
 * They also check that a meeting already Ready starts with no message, and that a clear request on
 * a shown tip waits until it is hidden.
 */
package us.zoom.meeting

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.component.businessline.meeting.api.IZmMeetingState
import us.zoom.component.businessline.meeting.business.controller.ZmMeetingTipPageController
import us.zoom.component.businessline.meeting.business.controller.root.ZmMeetingRootPageController
import us.zoom.component.businessline.meeting.business.page.ZmMeetingControlPage
import us.zoom.component.businessline.meeting.business.page.root.ZmMeetingRootPage
import us.zoom.proguard.ControlPageController
import us.zoom.proguard.EventBus
import us.zoom.proguard.LifecycleManager
import us.zoom.proguard.NativeEvent
import us.zoom.proguard.PageHost
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class MeetingPagesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val eventBus = EventBus()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun connected() {
        // The assertions tie payload (8, 1) to the connected state. Another payload, such as (7,
        // 1), leaves the tip unchanged.
        eventBus.post(MainScope(), NativeEvent.NativeEventPayload(8, 1))
        idle()
    }

    @Test
    fun rootPageShownInActivityTakesConnectedTitle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = PageHost(activity)
        val controller = ZmMeetingRootPageController(eventBus, app)
        // The control page gets the same host and the root page. Both are composed into the
        // activity before any event is posted.
        val root = ZmMeetingRootPage(controller, host, null)
        val control = ZmMeetingControlPage(ControlPageController(app), host, root)
        activity.setContent {
            root.MainPage()
            control.MainPage()
        }
        idle()
        // Before any event, the title is the default one.
        assertEquals(ZmMeetingRootPage.defaultTitle(), controller.titleState.value)

        connected()

        assertEquals(ZmMeetingRootPage.connectedTitle(), controller.titleState.value)
    }

    @Test
    fun tipShowsConnectingUntilTheConnectedEvent() {
        val controller = ZmMeetingTipPageController(LifecycleManager(), eventBus, app)
        // Preparing alone is enough for the connecting message to show after one idle.
        controller.ensurePrepared()
        idle()
        assertEquals(R.string.zm_msg_connecting, controller.state.value.connectingMessage)

        // A different payload is not taken as connected, so the message stays.
        eventBus.post(MainScope(), NativeEvent.NativeEventPayload(7, 1))
        idle()
        assertEquals(R.string.zm_msg_connecting, controller.state.value.connectingMessage)

        connected()
        assertNull(controller.state.value.connectingMessage)
    }

    @Test
    fun tipOfAReadyMeetingStartsEmpty() {
        // The lifecycle is moved to Ready before the controller is built, so there is no
        // connecting message even without any event or idle.
        val lifecycle = LifecycleManager().apply { onMeetingStateChanged(IZmMeetingState.Ready) }
        val controller = ZmMeetingTipPageController(lifecycle, eventBus, app)
        controller.ensurePrepared()
        assertNull(controller.state.value.connectingMessage)
    }

    @Test
    fun clearOfAShownPageWaitsForHide() {
        val controller = ZmMeetingTipPageController(LifecycleManager(), eventBus, app)
        controller.show()
        idle()
        // While the tip is shown, requestClear does not end its subscription, so the connected
        // event still clears the message.
        controller.requestClear()
        idle()
        // Still shown: the subscription lives on.
        connected()
        assertNull(controller.state.value.connectingMessage)

        // Hiding lets the pending clear go through. Preparing again then starts over from the
        // connecting message.
        controller.hide()
        controller.ensurePrepared()
        idle()
        // Hidden and cleared, then prepared again: the tip starts over.
        assertEquals(R.string.zm_msg_connecting, controller.state.value.connectingMessage)
    }
}
