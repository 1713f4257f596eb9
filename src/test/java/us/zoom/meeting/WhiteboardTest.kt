/*
 * Tests the whiteboard dashboard activity against a controller installed through ZoomSDK's
 * in-meeting service. Every activity the tests open is recorded. After each test, those not yet
 * destroyed are destroyed and the service is cleared, so the SDK singleton does not carry state
 * into the next test. The tests cover back presses, the close button, how the whiteboard status is
 * held while the dashboard is open and applied after it closes, web state changes, and share
 * source events.
 */
package us.zoom.meeting

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import us.zoom.internal.SDKWBDashBoardActivity
import us.zoom.internal.event.SDKShareUIEventHandler
import us.zoom.internal.event.SDKWhiteBoardEventUI
import us.zoom.proguard.InMeetingWhiteboardController
import us.zoom.proguard.WbDashboardFragment
import us.zoom.sdk.InMeetingService
import us.zoom.sdk.SDKWhiteboardStatus
import us.zoom.sdk.ZoomSDK

@RunWith(RobolectricTestRunner::class)
class WhiteboardTest {

    private val controller = InMeetingWhiteboardController()

    /**
     * Installs a service whose lambda returns this test's controller.
     */
    private fun inMeeting() =
        ZoomSDK.getInstance().setInMeetingService(InMeetingService { controller })

    private val opened = mutableListOf<ActivityController<SDKWBDashBoardActivity>>()

    /**
     * The user id is put in the intent only when given. setup() takes the activity through create,
     * start and resume.
     */
    private fun open(userId: Long? = null) = Robolectric.buildActivity(SDKWBDashBoardActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SDKWBDashBoardActivity::class.java).apply {
            if (userId != null) putExtra(SDKWBDashBoardActivity.EXTRA_USERID, userId)
        }).setup().also { opened += it }

    @After
    fun leaveMeeting() {
        // Skips activities that a test has already destroyed itself.
        opened.filter { !it.get().isDestroyed }.forEach { it.destroy() }
        ZoomSDK.getInstance().setInMeetingService(null)
    }

    @Test
    fun dashboardHoldsBackAndClosesOnItsCloseButtonRestoringTheStatuses() {
        inMeeting()
        val screen = open(7L)
        val activity = screen.get()
        assertTrue(controller.isRegistered(activity))
        val dashboard = activity.supportFragmentManager.fragments.single { it is WbDashboardFragment }

        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // A new share source does not close a whiteboard opened for a sharing user.
        SDKShareUIEventHandler.getInstance().onNewShareSourceViewable(3L)
        assertFalse(activity.isFinishing)

        // A status change arriving while the dashboard is open is not applied: the status stays
        // null until the activity is destroyed.
        controller.onStatusChanged(SDKWhiteboardStatus.Started)
        assertEquals(null, controller.status)
        dashboard.requireView().findViewById<android.view.View>(us.zoom.videomeetings.R.id.btnClose)!!.performClick()
        assertTrue(activity.isFinishing)

        // Destroying the activity unregisters it from the controller and applies the Started
        // status that was held back.
        screen.destroy()
        assertFalse(controller.isRegistered(activity))
        assertEquals(SDKWhiteboardStatus.Started, controller.status)
    }

    @Test
    fun webStateFiveAndANewShareSourceCloseTheDashboard() {
        inMeeting()
        val first = open().get()
        // Web state 5 finishes the dashboard. Web state 4, below, does not.
        SDKWhiteBoardEventUI.getInstance().onWebWBStateChanged(5, "", 0L)
        assertTrue(first.isFinishing)

        val second = open().get()
        SDKWhiteBoardEventUI.getInstance().onWebWBStateChanged(4, "", 0L)
        assertFalse(second.isFinishing)
        // Opened without a user id, this dashboard closes on a new share source.
        SDKShareUIEventHandler.getInstance().onNewShareSourceViewable(3L)
        assertTrue(second.isFinishing)
    }

    @Test
    fun withoutAMeetingTheDashboardClosesAtOnce() {
        // No in-meeting service is set, so the activity is finishing right after setup.
        val activity = open().get()
        assertTrue(activity.isFinishing)
    }
}
