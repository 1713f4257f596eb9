package us.zoom.proguard

import us.zoom.component.businessline.meeting.api.IZmMeetingState

/**
 * Keeps the state of the meeting in progress, as the meeting's state callbacks report it.
 */
class LifecycleManager {

    @Volatile
    private var meetingState = IZmMeetingState.Idle

    fun getMeetingState(): IZmMeetingState = meetingState

    fun onMeetingStateChanged(state: IZmMeetingState) {
        Logger2.info(TAG, "[onMeetingStateChanged] $meetingState -> $state")
        meetingState = state
    }

    companion object {
        private const val TAG = "LifecycleManager"
    }
}
