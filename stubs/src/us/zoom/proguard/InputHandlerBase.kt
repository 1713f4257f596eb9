// Stand-in for the meeting SDK's chat client (not rebuilt): handles a chat screen's input.
package us.zoom.proguard

import us.zoom.zmsg.view.mm.MMMessageItem

abstract class InputHandlerBase {
    abstract fun onSendText(text: String?)
    abstract fun getMessageList(): List<MMMessageItem>?
}
