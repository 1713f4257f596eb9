// Stand-in for the meeting SDK's chat client (not rebuilt): handles the actions of a list's message views.
package us.zoom.proguard

import us.zoom.zmsg.view.mm.MessageItemAction

interface ClickHandler {
    fun handleAction(action: MessageItemAction?, data: MessageItemData): Boolean
}
