// Stand-in for the meeting SDK's chat client (not rebuilt): the arguments of a message's menu.
package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import us.zoom.zmsg.view.mm.MMMessageItem

class MessageMenuArgs private constructor(
    val messageType: Int, val messageItem: MMMessageItem, val activity: FragmentActivity, val fromDeepLink: Boolean?,
) {
    companion object {
        @JvmStatic
        fun create(messageType: Int, messageItem: MMMessageItem, activity: FragmentActivity, fromDeepLink: Boolean?) =
            MessageMenuArgs(messageType, messageItem, activity, fromDeepLink)
    }
}
