/*
 * Compose page that adds no content of its own and renders only what the base page's MainPage
 * emits. The page is built from a blank-page controller, a host and an optional parent.
 */
package us.zoom.component.businessline.meeting.business.page

import androidx.compose.runtime.Composable
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.BlankPageController
import us.zoom.proguard.PageHost

class ZmBlankPage(
    controller: BlankPageController,
    host: PageHost,
    parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parentPage) {

    companion object {
        private const val TAG = "ZmBlankPage"
    }

    @Composable
    override fun MainPage() {
        // The override keeps the base rendering unchanged.
        super.MainPage()
    }
}
