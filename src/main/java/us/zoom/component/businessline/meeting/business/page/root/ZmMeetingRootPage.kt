/*
 * Compose page that shows one text at the top centre of a full-size box and takes the text from
 * its controller's titleState. The text recomposes whenever that state changes. The companion's
 * getters return the fixed default and connected title strings.
 */
package us.zoom.component.businessline.meeting.business.page.root

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import us.zoom.component.businessline.meeting.business.controller.root.ZmMeetingRootPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.PageHost

/**
 * The meeting's root page: shows the title its controller holds.
 */
class ZmMeetingRootPage(
    private val controller: ZmMeetingRootPageController,
    host: PageHost,
    parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parentPage) {

    companion object {
        private const val DEFAULT_TITLE = "Meeting"
        private const val CONNECTED_TITLE = "Meeting connected"

        fun defaultTitle(): String = DEFAULT_TITLE

        fun connectedTitle(): String = CONNECTED_TITLE
    }

    @Composable
    override fun MainPage() {
        // The base page's content is emitted first, so the box follows it in the composition.
        super.MainPage()
        // collectAsState subscribes this composable to the state; each new value triggers
        // recomposition, and the delegate yields the current string.
        val title by controller.titleState.collectAsState()
        Box(modifier = Modifier.fillMaxSize()) {
            Text(modifier = Modifier.align(Alignment.TopCenter), text = title)
        }
    }
}
