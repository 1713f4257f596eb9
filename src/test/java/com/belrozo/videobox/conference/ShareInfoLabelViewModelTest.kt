/*
 * Checks the share info label's view model as the shared share source and the meeting service
 * drive it. setUp registers a fake IZmMeetingService, attaches an empty fragment to get the
 * label's view model, adds a sharing user and sends the selected share source through the
 * activity-level share source view model. Tests then send waiting, refresh and toggle intents and
 * advance the main looper's clock to watch the five-second display timer. tearDown undoes the
 * user, the content flag and the service registration, because they live outside the test
 * instance.
 */
package com.belrozo.videobox.conference

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel.Companion.getShareInfoLabelViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.getInstance
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.RefreshDisplayShareSourceIntent
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareUserInfoIntent
import us.zoom.proguard.ShareWaitingIntent

/**
 * Each test starts with user 7 of conference instance 1 selected as the displayed share, and no
 * share content received yet.
 */
@RunWith(RobolectricTestRunner::class)
class ShareInfoLabelViewModelTest {

    /** The meeting module as the label asks it: is the tool bar up, is an edit going on. */
    private class MeetingService : IZmMeetingService {
        /**
         * Read on every isToolbarShowing call, so a test can flip it between intents.
         */
        var toolbarShowing = false
        /**
         * Returns null, so the label passes null back into isToolbarShowing and isInEdit, and both
         * ignore it.
         */
        override fun getMainConfViewModel(activity: FragmentActivity?): ViewModel? = null
        override fun isToolbarShowing(mainConfViewModel: ViewModel?) = toolbarShowing
        override fun isInEdit(mainConfViewModel: ViewModel?) = false
    }

    private val meetingService = MeetingService()
    private lateinit var activity: FragmentActivity
    private lateinit var viewModel: ShareInfoLabelViewModel

    /**
     * Runs the tasks already due on the main looper without moving its clock, so timers stay
     * pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        // Registered before the activity and fragment exist, so the view model finds it when it is
        // created.
        ServiceLocator.getInstance().register(IZmMeetingService::class.java, meetingService)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val label = Fragment()
        // commitNow attaches the fragment synchronously; the view model lookup on the next line
        // needs it attached. The !! fails the setup if none is returned.
        activity.supportFragmentManager.beginTransaction().add(label, "label").commitNow()
        viewModel = label.getShareInfoLabelViewModel()!!
        // Ada (user 7 of the main conference) shares, and the screen displays her share.
        ZmVideoMultiInstHelper.getConfInst(1).putUser(7L, ZmVideoMultiInstHelper.CmmUser("Ada"))
        // The share source view model belongs to the activity, so the label's view model sees this
        // selection; idle lets it propagate.
        activity.getInstance().sendIntent(RefreshDisplayShareSourceIntent.SpecifyShareSource(ShareSourceInfo(1, 7L)))
        idle()
    }

    @After
    fun tearDown() {
        // Clears the user and the received flag that setUp and the tests set on the shared
        // helpers.
        ZmVideoMultiInstHelper.getConfInst(1).putUser(7L, null)
        ZmShareMultiInstHelper.getInstance().settingsByInstType.setShareContentReceived(1, 7L, false)
        // The locator keeps its services in a private map, so the registration is removed from
        // that map through reflection.
        val services = ServiceLocator::class.java.getDeclaredField("services").apply { isAccessible = true }
        (services.get(ServiceLocator.getInstance()) as MutableMap<*, *>).remove(IZmMeetingService::class.java)
    }

    @Test
    fun labelWaitsForTheShareThenNamesTheSharerForFiveSeconds() {
        // With no content received yet, Started gives the waiting text and no sharer name.
        viewModel.sendIntent(ShareWaitingIntent.Started)
        idle()
        assertEquals("Waiting for Ada to share", viewModel.waitingInfo.value.result)
        assertNull(viewModel.shareUserInfo.value.shareUser)

        ZmShareMultiInstHelper.getInstance().settingsByInstType.setShareContentReceived(1, 7L, true)
        viewModel.sendIntent(ShareUserInfoIntent.Refresh)
        idle()
        assertNull(viewModel.waitingInfo.value.result)
        assertEquals("Ada is sharing", viewModel.shareUserInfo.value.shareUser)

        // The label still shows at 4000 ms and is cleared after 1000 ms more, so it lasts about 5
        // s from the Refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertEquals("Ada is sharing", viewModel.shareUserInfo.value.shareUser)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertNull(viewModel.shareUserInfo.value.shareUser)
    }

    @Test
    fun toggleHidesOrShowsTheSharerAndTheToolbarKeepsItHidden() {
        val looper = shadowOf(Looper.getMainLooper())
        ZmShareMultiInstHelper.getInstance().settingsByInstType.setShareContentReceived(1, 7L, true)
        // While the toolbar shows, Toggle(shouldShow = true) still leaves the name hidden.
        meetingService.toolbarShowing = true
        viewModel.sendIntent(ShareUserInfoIntent.Toggle(shouldShow = true))
        idle()
        assertNull(viewModel.shareUserInfo.value.shareUser)

        meetingService.toolbarShowing = false
        viewModel.sendIntent(ShareUserInfoIntent.Toggle(shouldShow = true))
        idle()
        assertEquals("Ada is sharing", viewModel.shareUserInfo.value.shareUser)

        // Toggle(false) hides the name at once, without waiting for the timer.
        viewModel.sendIntent(ShareUserInfoIntent.Toggle(shouldShow = false))
        idle()
        assertNull(viewModel.shareUserInfo.value.shareUser)

        // Shown again 3 s later: the first timer is gone, the new one runs its full 5 s.
        looper.idleFor(Duration.ofMillis(3000))
        viewModel.sendIntent(ShareUserInfoIntent.Refresh)
        idle()
        // Trace: the first show is at t = 0 s and Refresh at t = 3 s. At t = 6 s the name is still
        // there, so the timer from t = 0 s (due at 5 s) did not clear it.
        looper.idleFor(Duration.ofMillis(3000))
        assertEquals("Ada is sharing", viewModel.shareUserInfo.value.shareUser)
        // At t = 8 s, 5 s after the Refresh, the name is gone.
        looper.idleFor(Duration.ofMillis(2000))
        assertNull(viewModel.shareUserInfo.value.shareUser)
    }
}
