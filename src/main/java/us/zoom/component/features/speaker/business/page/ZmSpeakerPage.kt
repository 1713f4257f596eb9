/*
 * Draws a full-size cyan Compose page with a centred black "Speaker Page" label, composed after
 * the base page's own MainPage content. The controller, host and optional parent page go straight
 * to ZmAbsComposePage.
 */
package us.zoom.component.features.speaker.business.page

import androidx.compose.foundation.background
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
import us.zoom.proguard.PageHost
import us.zoom.proguard.SpeakerPageController

class ZmSpeakerPage(controller: SpeakerPageController, host: PageHost, parentPage: ZmAbsComposePage?):ZmAbsComposePage(controller, host, parentPage){

    /**
     * The constructor arguments are also kept in private fields of this class.
     */
    private val controller4 = controller
    private val host4 = host
    private val parentPage = parentPage

    @Composable
    override fun MainPage(){
        // The base class content is emitted first, then the Box below.
        super.MainPage()
        Box(modifier = Modifier
            .fillMaxSize().background(Color.Cyan)
        ){
            Text(
                text = "Speaker Page",
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                fontSize = 30.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        }
    }

    companion object{
        private const val logTag = "ZmSpeakerPage"
        /**
         * This is computed once when the companion loads, so getClassName returns this page's
         * fully qualified name without needing an instance.
         */
        private val className = ZmSpeakerPage::class.java.name

        fun getClassName() = className
    }
}
