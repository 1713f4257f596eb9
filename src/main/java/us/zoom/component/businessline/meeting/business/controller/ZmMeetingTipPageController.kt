/*
 * Keeps the tip text of a meeting page in a state flow that the page can collect. On prepare it
 * first seeds the tip with a connecting message while the meeting is in an early stage, then
 * subscribes to the event bus for the life of clearScope. A native event of type 8 with value 1
 * clears the tip. Other types and values leave it unchanged.
 */
package us.zoom.component.businessline.meeting.business.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.IZmMeetingState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.EventBus
import us.zoom.proguard.LifecycleManager
import us.zoom.proguard.NativeEvent
import us.zoom.proguard.TipUiState
import us.zoom.videomeetings.R

class ZmMeetingTipPageController(
    private val lifecycleMgr: LifecycleManager,
    private val eventBus: EventBus,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingTipPageController"

        private const val TARGET_EVENT = 8
    }

    private val mutableState = MutableStateFlow(TipUiState())
    val state: StateFlow<TipUiState> = mutableState

    private val connectingMessage: Int?
        get() = if (lifecycleMgr.getMeetingState().ordinal < IZmMeetingState.Ready.ordinal) {
            R.string.zm_msg_connecting
        } else {
            null
        }

    override fun getContext(): Context {
        return appCtx
    }

    override fun onPrepare() {
        super.onPrepare()
        // The seed is set before subscribing, so it cannot overwrite a clear that an event has
        // already made.
        mutableState.value = mutableState.value.copy(connectingMessage)
        listenToNativeEvent()
    }

    private fun listenToNativeEvent() {
        eventBus.subscribe(clearScope) {
            if (it is NativeEvent.NativeEventPayload) {
                if (it.getEventType() == TARGET_EVENT) {
                    onTipEvent(it.getEventValue())
                }
            }
        }
    }


    private fun onTipEvent(msg: Int) {
        if (msg == 1) {
            mutableState.value = mutableState.value.copy(null)
        }
    }
}
