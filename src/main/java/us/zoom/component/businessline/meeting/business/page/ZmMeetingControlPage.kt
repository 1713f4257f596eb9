/*
 * Draws a full-size box with two fixed labels, one in the top-start corner and one in the
 * bottom-end corner. The box is emitted after the base page's content. The controller, host and
 * parent are only handed to the base page, and nothing here reads controller state.
 */
package us.zoom.component.businessline.meeting.business.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.ControlPageController
import us.zoom.proguard.PageHost

class ZmMeetingControlPage(
    controller: ControlPageController,
    host: PageHost,
    parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parentPage) {

    companion object {
        private const val TAG = "ZmMeetingControlPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // The box fills the available area, so its aligned children can reach the opposite
        // corners.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Align sets the label's position. TextAlign.Center only centers lines within the
            // label's own width, and weight 400 is the normal weight.
            Text(
                modifier = Modifier.align(Alignment.TopStart),
                text = "Control Top",
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            // Same style as the top label, anchored to the bottom-end corner instead.
            Text(
                modifier = Modifier.align(Alignment.BottomEnd),
                text = "Control Bottom",
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
    }
}
