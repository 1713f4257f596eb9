/*
 * Checks that ShareViewerSelectorFragment shows its view only while the activity-level share
 * source view model has a specified share source. Each test installs the fragment into a
 * chosenViewContainer through SafeFragmentTransaction and a SwitchNormalShareTypeAction, then
 * drives the source with SpecifyShareSource and ClearSpecifiedShareSource intents. The second test
 * stops the activity in between to show that the fragment applies the latest source when it starts
 * again. The main looper is idled after each step, because transactions and state updates run on
 * it.
 */
package com.belrozo.videobox.conference

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.ui.fragment.selector.ShareViewerSelectorFragment
import com.belrozo.videobox.conference.ui.fragment.selector.SwitchNormalShareTypeAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.getInstance
import us.zoom.proguard.RefreshDisplayShareSourceIntent
import us.zoom.proguard.SafeFragmentTransaction
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareViewerState
import us.zoom.videomeetings.R

/**
 * Each test builds its own activity; nothing is shared between them.
 */
@RunWith(RobolectricTestRunner::class)
class ShareViewerSelectorTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun selectorShowsTheViewerWhileTheScreenDisplaysAShare() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The action places the fragment's view in this container, so the container's id must be
        // set before the transaction.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.chosenViewContainer })
        val selector = ShareViewerSelectorFragment()

        SafeFragmentTransaction.run(activity.supportFragmentManager, SwitchNormalShareTypeAction(selector))
        // Idling runs the pending transaction, so the fragment and its view exist before the
        // checks.
        idle()

        assertSame(selector, activity.supportFragmentManager.findFragmentByTag("ShareViewerSelectorFragment"))
        val view = selector.requireView()
        assertSame(activity.findViewById<View>(R.id.chosenViewContainer), view.parent)
        // With no source specified yet, the view starts GONE.
        assertEquals(View.GONE, view.visibility)

        val source = ShareSourceInfo(confInstType = 1, userId = 7L)
        activity.getInstance().sendIntent(RefreshDisplayShareSourceIntent.SpecifyShareSource(source))
        idle()
        assertEquals(View.VISIBLE, view.visibility)
        // The controller's state flow holds a NormalShare for exactly the source sent.
        assertEquals(ShareViewerState.NormalShare(source), selector.shareViewerController?.getShareViewerStateFlow()?.value)

        activity.getInstance().sendIntent(RefreshDisplayShareSourceIntent.ClearSpecifiedShareSource)
        idle()
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun aStoppedScreenCatchesUpWithTheDisplayedShareWhenItStartsAgain() {
        // The controller is kept so the test can stop and restart the activity.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.chosenViewContainer })
        val selector = ShareViewerSelectorFragment()
        SafeFragmentTransaction.run(activity.supportFragmentManager, SwitchNormalShareTypeAction(selector))
        val source = ShareSourceInfo(confInstType = 1, userId = 7L)
        // Both the transaction and this intent are still pending; the single idle below runs them
        // in order.
        activity.getInstance().sendIntent(RefreshDisplayShareSourceIntent.SpecifyShareSource(source))
        idle()
        val view = selector.requireView()
        assertEquals(View.VISIBLE, view.visibility)

        // Stopped: the share ends, but the selector handles no state while inactive.
        controller.pause().stop()
        activity.getInstance().sendIntent(RefreshDisplayShareSourceIntent.ClearSpecifiedShareSource)
        idle()
        // Still VISIBLE: the clear was sent while stopped and has not been applied.
        assertEquals(View.VISIBLE, view.visibility)

        controller.start().resume()
        idle()
        // Restarting applies the cleared source, and the view turns GONE.
        assertEquals(View.GONE, view.visibility)
    }
}
