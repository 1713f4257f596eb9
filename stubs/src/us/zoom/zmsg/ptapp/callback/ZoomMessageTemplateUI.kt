// Stand-in for the meeting SDK's chat client (not rebuilt): the native message templates' (bot messages')
// UI events, each an empty default that a listener overrides, and their listeners.
package us.zoom.zmsg.ptapp.callback

import com.belrozo.videobox.ptapp.IMProtos

/**
 * Each interface method has an empty default body, so SimpleZoomMessageTemplateUIListener needs no
 * members of its own. addListener skips a listener that is already held (compared by equals), and
 * removeListener drops it.
 */
class ZoomMessageTemplateUI {
    interface IZoomMessageTemplateUIListener {
        fun Notify_EditRobotMessage(sessionId: String?, messageId: String?) {}
        fun Notify_RevokeRobotMessage(sessionId: String?, messageId: String?, result: String?) {}
        fun notifyCheckBoxsCommandResponse(
            sessionId: String?, messageId: String?, eventId: String?, checkBoxInfoJson: String?, success: Boolean,
        ) {}
        fun notifyDatepickerCommandResponse(
            sessionId: String?, messageId: String?, eventId: String?, datepickerInfoJson: String?, success: Boolean,
        ) {}
        fun notifyRadioButtonCommandResponse(
            sessionId: String?, messageId: String?, eventId: String?, radioInfoJson: String?, success: Boolean,
        ) {}
        fun notifyTextAreaCommandResponse(
            sessionId: String?, messageId: String?, eventId: String?, value: String?, success: Boolean,
        ) {}
        fun notifyTimepickerCommandResponse(
            sessionId: String?, messageId: String?, eventId: String?, timepickerInfoJson: String?, success: Boolean,
        ) {}
        fun notify_EditLinkUnfuringMessage(sessionId: String?, xmppGuid: String?) {}
        fun notify_RevokeLinkUnfuringMessage(sessionId: String?, xmppGuid: String?) {}
        fun Notify_SelectCommandResponse(success: Boolean, selectParam: IMProtos.SelectParam?) {}
    }

    open class SimpleZoomMessageTemplateUIListener : IZoomMessageTemplateUIListener

    private val listeners = ArrayList<IZoomMessageTemplateUIListener>()

    fun addListener(listener: IZoomMessageTemplateUIListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: IZoomMessageTemplateUIListener) {
        listeners.remove(listener)
    }
}
