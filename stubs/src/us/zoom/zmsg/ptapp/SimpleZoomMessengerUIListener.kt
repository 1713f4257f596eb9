// Stand-in for the meeting SDK's chat client (not rebuilt): the native messenger's UI events, each an
// empty default that a listener overrides; the messenger's listener manager (MessengerUIListenerMgr)
// hands each event to its listeners.
package us.zoom.zmsg.ptapp

import android.os.Bundle
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.proguard.IMessengerInst
import us.zoom.zmsg.model.GroupAction

/**
 * Every event method here has an empty body except onIndicateMessageReceived, which returns false.
 * A listener overrides only the events it needs, and an event it does not override has no effect.
 */
open class SimpleZoomMessengerUIListener {
    open fun Indicate_DownloadGIFFromGiphyResultIml(
        result: Int, provider: String?, trackingId: String?, searchKey: String?, giphyId: String?, localPath: String?,
    ) {}

    open fun Indicate_EditMessageResultIml(
        reqId: String?, sessionId: String?, messageId: String?, serverTime: Long, editTime: Long, success: Boolean,
        messengerInst: IMessengerInst,
    ) {}

    open fun Indicate_RevokeMessageResult(
        reqId: String?, sessionId: String?, messageId: String?, xmppGuid: String?, status: Long, revokeTime: Long,
        revoked: Boolean, list: List<String>?, reason: Bundle?, messengerInst: IMessengerInst,
    ) {}

    open fun Notify_FetchHistoryMessagesByIDExpress(reqId: String?, sessionId: String?, messageIds: List<String>?) {}

    open fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo) {}

    open fun On_NotifyGroupDestroyV2(info: IMProtos.GroupCallBackInfo?) {}

    open fun indicate_BuddyBlockedByIB(buddyJids: List<String>?) {}

    open fun onConfirmPreviewPicFileDownloaded(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {}

    open fun onGroupAction(result: Int, group: GroupAction?, s: String?, messengerInst: IMessengerInst) {}

    open fun onIndicateInfoUpdatedWithJID(jid: String?) {}

    open fun onIndicateMessageReceived(sessionId: String?, senderId: String?, messageId: String?): Boolean = false

    open fun Indicate_TopPinMessage(pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?, sessionId: String?) {}

    open fun Indicate_UnTopPinMessage(pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?, sessionId: String?) {}

    open fun Indicate_RemovePinMessage(pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?, sessionId: String?) {}

    open fun Notify_RemovedSessionForOutdatedMsgCheck(sessionId: String?, purpose: Int) {}

    open fun notify_StarMessageDataUpdate() {}

    open fun notify_StarMessagesData(starReqID: String?, result: Int, data: ByteArray?) {}

    open fun onNotify_ChatSessionUpdate(sessionId: String?) {}
}
