/*
 * Robolectric tests for the multitasking setup and its bottom sheet. MultitaskingEnvironment.init
 * sets global state that each new ZmMultitaskingDIContainer reads, so the first test builds a new
 * container after each init. With a meeting API the controller's use case gets the meeting data
 * source, and with null it gets the default one. Sheet is a minimal AbsMultitaskingBottomSheet
 * with a fixed-height content view, used to walk the sheet through hidden, collapsed, expanded and
 * closed.
 */
package us.zoom.meeting

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.multitasking.ZmConfMultitaskingAPI
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.meeting.multitasking.controller.di.ZmMultitaskingDIContainer
import us.zoom.meeting.multitasking.controller.ui.AbsMultitaskingBottomSheet
import us.zoom.proguard.DefaultMultitaskingDataSource
import us.zoom.proguard.MultitaskingDataSourceImpl
import us.zoom.proguard.MultitaskingEnvironment

@RunWith(RobolectricTestRunner::class)
class MultitaskingTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private class Sheet(context: Context) : AbsMultitaskingBottomSheet(context) {
        // A 600 px child gives the sheet something to measure. It is also what
        // getBottomSheetRootViewGroup returns.
        val content = FrameLayout(context).also {
            addView(it, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600))
        }

        init {
            // Called by hand because the sheet is built in code rather than inflated from XML, so
            // the framework never calls it.
            onFinishInflate()
        }

        override fun onBottomSheetStateChanged(bottomSheet: View, newState: Int) {}
        override fun onBottomSheetSlide(bottomSheet: View, slideOffset: Float) {}
        override fun getBottomSheetRootViewGroup(): ViewGroup = content
        // Exposes the base class's state setter so the test can pass a value that matches no known
        // state.
        fun setState(state: Int) = setBottomSheetState(state)
    }

    @Test
    fun meetingDataSourceReachesTheController() {
        MultitaskingEnvironment.init(app, ZmConfMultitaskingAPI())
        val container = ZmMultitaskingDIContainer()
        assertTrue(container.getController().useCase.dataSource is MultitaskingDataSourceImpl)
        assertTrue(container.getContext() === app)

        MultitaskingEnvironment.init(app, null)
        assertTrue(ZmMultitaskingDIContainer().getController().useCase.dataSource is DefaultMultitaskingDataSource)
    }

    @Test
    fun sheetOpensCollapsedExpandsAndIgnoresUnknownStates() {
        val sheet = Sheet(app)
        assertTrue(sheet.isHidden())
        sheet.openSheet()
        assertTrue(sheet.isCollapsed())
        sheet.expandBottomSheetToFullScreen()
        assertTrue(sheet.isExpanded())
        // 42 matches no sheet state, and the sheet stays expanded.
        sheet.setState(42)
        assertTrue(sheet.isExpanded())
        sheet.closeBottomSheet()
        assertFalse(sheet.isExpandedOrCollapsed())
    }
}
