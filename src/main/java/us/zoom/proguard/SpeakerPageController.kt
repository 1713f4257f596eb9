package us.zoom.proguard

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/**
 * Controller of the speaker page, which runs the page lifecycle on the speaker view's event bus.
 */
class SpeakerPageController(
    val eventBus: SpeakerEventBus,
    private val appCtx: Context,
) : ZmAbsComposePageController() {
    override fun getContext(): Context = appCtx
}
