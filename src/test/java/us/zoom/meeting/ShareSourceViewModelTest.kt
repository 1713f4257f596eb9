/*
 * Robolectric tests of share source selection. The first test drives the activity-scoped view
 * model with intents. The other two drive a repository directly, through a sink use case, and
 * record what it reports to its listeners. The view model test idles the main looper after
 * fetching the model and after each intent, so work that was posted has run before anything is
 * asserted. Each repository test builds its own repository from a data source over the shared
 * activity, so recommendations do not carry over between tests.
 */
package us.zoom.meeting

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.meeting.sharesource.datasource.ShareSourceDataSource
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.getInstance
import us.zoom.proguard.NormalShareSoundDataSource
import us.zoom.proguard.RefreshDisplayShareSourceIntent
import us.zoom.proguard.ShareSinkUseCase
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceListener
import us.zoom.proguard.ShareSourceRepository
import us.zoom.proguard.ShareSwitchReason

@RunWith(RobolectricTestRunner::class)
class ShareSourceViewModelTest {

    /**
     * setup() takes the activity through create, start and resume. JUnit makes a new test instance
     * for each test method, so each test gets its own activity and its own activity scope.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs every task queued on Robolectric's paused main looper up to the current clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun specifiedSourceIsDisplayedAndSubscribedUntilCleared() {
        val viewModel: ShareSourceViewModel = activity.getInstance()
        idle()
        val source = ShareSourceInfo(confInstType = 1, userId = 42L)

        // Specifying a source makes it both the displayed value and the only entry in the
        // subscription list.
        viewModel.sendIntent(RefreshDisplayShareSourceIntent.SpecifyShareSource(source))
        idle()

        assertEquals(source, viewModel.displayShareSourceValue)
        assertEquals(listOf(source), viewModel.currentShareSubscriptionList?.list)
        // The activity's scope gives back the same model.
        assertEquals(viewModel, activity.getInstance())

        // Clearing leaves the subscription list holder in place but empty, and the displayed value
        // null. The assertion compares against emptyList, so a null holder here would fail it.
        viewModel.sendIntent(RefreshDisplayShareSourceIntent.ClearSpecifiedShareSource)
        idle()

        assertNull(viewModel.displayShareSourceValue)
        assertEquals(emptyList<ShareSourceInfo>(), viewModel.currentShareSubscriptionList?.list)
    }

    /**
     * Records every recommendation in arrival order, nulls included. The tests can then check both
     * how many notifications came and which one came last.
     */
    private class Recorder : ShareSourceListener {
        val recommended = mutableListOf<ShareSourceInfo?>()
        override fun onRecommendedShareChanged(shareSourceInfo: ShareSourceInfo?) {
            recommended += shareSourceInfo
        }
    }

    @Test
    fun recommendationFollowsSourcesAndSwitchRequests() {
        val repository = ShareSourceRepository(ShareSourceDataSource(activity), NormalShareSoundDataSource())
        val sink = ShareSinkUseCase(repository)
        val recorder = Recorder().also { repository.addListener(it) }
        val first = ShareSourceInfo(1, 1L)
        val second = ShareSourceInfo(1, 2L)

        // Adding two sources gives exactly one notification, for the first source.
        sink.onShareSourceAdded(first)
        sink.onShareSourceAdded(second)
        // The first source stays recommended when another starts.
        assertEquals(listOf<ShareSourceInfo?>(first), recorder.recommended)

        // With first recommended, a SwitchRequested reason moves the recommendation on to second,
        // the other started source.
        repository.changeRecommendedShareSource(first)
        repository.dispatchReason(ShareSwitchReason.SwitchRequested)
        assertEquals(second, recorder.recommended.last())

        // A paused source is skipped; removing the last valid one leaves nothing to show.
        repository.changeRecommendedShareSource(second)
        // first is now paused, so after second is removed no valid source is left, and the last
        // notification is null.
        repository.updateShareSourceInfo(first.copy(isPaused = true))
        sink.onShareSourceRemoved(second)
        assertNull(recorder.recommended.last())
    }

    @Test
    fun clearedModelStopsListening() {
        val repository = ShareSourceRepository(ShareSourceDataSource(activity), NormalShareSoundDataSource())
        val recorder = Recorder().also { repository.addListener(it) }
        // The repository is cleared before any source is added, so the later add reaches no
        // listener and nothing is recorded.
        repository.onCleared()
        ShareSinkUseCase(repository).onShareSourceAdded(ShareSourceInfo(1, 1L))
        assertEquals(emptyList<ShareSourceInfo?>(), recorder.recommended)
    }
}
