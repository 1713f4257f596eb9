package us.zoom.proguard

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/**
 * Controller of the meeting control page, which only runs the page lifecycle.
 */
class ControlPageController(private val appCtx: Context) : ZmAbsComposePageController() {
    override fun getContext(): Context = appCtx
}
