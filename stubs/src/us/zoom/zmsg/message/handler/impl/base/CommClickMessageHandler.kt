// Stand-in for the meeting SDK's chat client (not rebuilt): handles the clicks of a message list's views:
// an action on a message of the list goes to the screen's item action handling.
package us.zoom.zmsg.message.handler.impl.base

import us.zoom.proguard.ClickHandler
import us.zoom.proguard.ItemActionParams
import us.zoom.proguard.MessageItemData
import us.zoom.zmsg.fragment.MMCommonMsgFragment
import us.zoom.zmsg.view.mm.MMMessageItem
import us.zoom.zmsg.view.mm.MessageItemAction

abstract class CommClickMessageHandler(private val fragment: MMCommonMsgFragment) : ClickHandler {
    abstract fun getMessageList(): List<MMMessageItem>?
    abstract fun isCommentMode(): Boolean

    override fun handleAction(action: MessageItemAction?, data: MessageItemData): Boolean {
        val item = data.messageItem ?: return false
        if (action == null || getMessageList()?.contains(item) != true) return false
        fragment.handleItemAction(action, ItemActionParams(item))
        return true
    }
}
