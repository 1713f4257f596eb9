// Stand-in for the meeting SDK's chat client (not rebuilt): handles the list item actions it supports.
package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.message.AbsMessageView

abstract class ItemActionHandler {
    abstract fun getSupportedActions(): List<MessageItemAction>
    abstract fun handleAction(
        fragment: Fragment, bus: AbsMessageView.MessageViewCallback, action: MessageItemAction, data: MessageActionData,
    ): Boolean
}
