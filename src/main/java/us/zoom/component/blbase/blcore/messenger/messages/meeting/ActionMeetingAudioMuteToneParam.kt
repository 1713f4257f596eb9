package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * 会议音频静音提示音
 */
data class ActionMeetingAudioMuteToneParam(
    val muteTone: Boolean
) : Serializable
