/*
 * Publishes the meeting root page title as a state flow, starting from the page's default title.
 * After onPrepare it listens on the event bus within clearScope. A native event of type 8 with
 * value 1 switches the title to the connected title.
 */
package us.zoom.component.businessline.meeting.business.controller.root

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.business.page.root.ZmMeetingRootPage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.EventBus
import us.zoom.proguard.NativeEvent

class ZmMeetingRootPageController(
    private val eventBus: EventBus,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TARGET_EVENT = 8
        private const val TAG = "ZmMeetingRootPageController"
    }

    private var title: String? = null

    /**
     * The flow starts at the default title, so collectors have a value before any event arrives.
     */
    private val titleFlow = MutableStateFlow(ZmMeetingRootPage.defaultTitle())
    val titleState: StateFlow<String> = titleFlow

    fun setTitle(text: String?) {
        title = text
    }

    override fun getContext(): Context {
        return appCtx
    }

    override fun onPrepare() {
        super.onPrepare()
        listenToNativeEvent()
    }

    private fun listenToNativeEvent() {
        eventBus.subscribe(clearScope) {
            if (it is NativeEvent.NativeEventPayload) {
                if (it.getEventType() == TARGET_EVENT) {
                    resetTitle(it.getEventValue())
                }
            }
        }
    }

    /**
     * Only value 1 changes the title. Nothing in this class sets it back to the default
     * afterwards, so repeated events just reassign the same connected title.
     */
    private fun resetTitle(onMsg: Int) {
        if (onMsg == 1) {
            titleFlow.value = ZmMeetingRootPage.connectedTitle()
        }
    }
}
