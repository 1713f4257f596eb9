/*
 * Tests the toolbar visibility use case against a repository whose flags each test sets directly.
 * Every use case method returns a flow, and runBlocking collects it with toList. An empty list
 * means the intent was dropped, and otherwise the list holds the states emitted, in order. Tests
 * that depend on the activity's configuration attach an activity first.
 */
package us.zoom.meeting

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.meeting.toolbar.controller.usecase.ToolbarVisibilityControllerUseCase
import us.zoom.proguard.HideToolbarIntent
import us.zoom.proguard.ShowToolbarIntent
import us.zoom.proguard.SwitchToolbarVisibilityIntent
import us.zoom.proguard.ToolbarVisibilityRepository
import us.zoom.proguard.ToolbarVisibilityState

@RunWith(RobolectricTestRunner::class)
class ToolbarVisibilityControllerUseCaseTest {

    /**
     * A new repository and use case for each test instance, so flag changes do not leak into other
     * tests.
     */
    private val repository = ToolbarVisibilityRepository()
    private val useCase = ToolbarVisibilityControllerUseCase(repository)

    @Test
    fun tapShowsThenSwitchHidesAfterDelay() = runBlocking {
        useCase.attachToActivity(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

        assertEquals(listOf(ToolbarVisibilityState(true, false)), useCase.showToolbar(ShowToolbarIntent.SingleTap).toList())
        // A switch emits two states. The first is the shown state with its last flag set. The
        // second is a hidden state carrying the 3000 ms passed in the intent.
        assertEquals(
            listOf(ToolbarVisibilityState(true, false, false, 0L, true), ToolbarVisibilityState(false, true, false, 3000L)),
            useCase.switchToolbarVisibility(SwitchToolbarVisibilityIntent(3000L)).toList()
        )
    }

    @Test
    @Config(qualifiers = "car")
    fun carModeOrDriveSceneForcesHidden() = runBlocking {
        // Under the "car" qualifier, a switch emits only a hidden state.
        useCase.attachToActivity(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        assertEquals(listOf(ToolbarVisibilityState(false, false)), useCase.switchToolbarVisibility(SwitchToolbarVisibilityIntent()).toList())
    }

    @Test
    fun lockedToolbarOnlyHidesWhenForced() = runBlocking {
        // When locked, only Force hides, and switch requests are dropped as well.
        repository.locked = true
        assertTrue(useCase.hideToolbar(HideToolbarIntent.Other).toList().isEmpty())
        assertEquals(listOf(ToolbarVisibilityState(false, false)), useCase.hideToolbar(HideToolbarIntent.Force).toList())
        assertTrue(useCase.switchToolbarVisibility(SwitchToolbarVisibilityIntent()).toList().isEmpty())
    }

    @Test
    fun autoHideOffKeepsTipAndAutoHidesBack() = runBlocking {
        // With auto-hide off, both Tip and AutoHide are dropped. Once it is on, Tip emits a hidden
        // state whose third flag is set.
        repository.autoHideEnabled = false
        assertTrue(useCase.hideToolbar(HideToolbarIntent.Tip).toList().isEmpty())
        assertTrue(useCase.hideToolbar(HideToolbarIntent.AutoHide).toList().isEmpty())
        repository.autoHideEnabled = true
        assertEquals(listOf(ToolbarVisibilityState(false, false, true)), useCase.hideToolbar(HideToolbarIntent.Tip).toList())
    }

    @Test
    fun userTriggersObeyCanShowAndResumeObeysKeepShown() = runBlocking {
        // With showing not allowed, SingleTap and Resume are both dropped. Setting keepShown lets
        // Resume emit one state.
        repository.showAllowed = false
        assertTrue(useCase.showToolbar(ShowToolbarIntent.SingleTap).toList().isEmpty())
        assertTrue(useCase.showToolbar(ShowToolbarIntent.Resume).toList().isEmpty())
        repository.keepShown = true
        assertEquals(1, useCase.showToolbar(ShowToolbarIntent.Resume).toList().size)
        // With these flags, KeyboardShown is ignored and SingleTap is not.
        assertTrue(useCase.shouldIgnoreIntent(ShowToolbarIntent.KeyboardShown))
        assertEquals(false, useCase.shouldIgnoreIntent(ShowToolbarIntent.SingleTap))
    }

    @Test
    fun refreshHidesWhenRequiredAndKeepsPinnedState() = runBlocking {
        // hideRequired wins over keepShown and gives a hidden state. Pinned, with no hide
        // required, gives nothing.
        repository.hideRequired = true
        repository.keepShown = true
        assertEquals(listOf(ToolbarVisibilityState(false, false)), useCase.refreshToolbar().toList())
        repository.hideRequired = false
        repository.pinned = true
        assertTrue(useCase.refreshToolbar().toList().isEmpty())
    }
}
