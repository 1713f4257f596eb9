// Stand-in for the meeting SDK's chat module service (not rebuilt): what the team chat module offers the
// chat lists (jump to a message in its chat, join a public channel). The module registers it with
// ServiceLocator; none is registered here.
package us.zoom.module.api.chat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import us.zoom.zmsg.view.mm.MMMessageItem

interface IIMChatService {
    fun commonMsgListItemJumpToMessage(activity: FragmentActivity, messageItem: MMMessageItem?, fromThread: Boolean)
    fun showJoinPublicChannelByPreview(fragment: Fragment, previewInfo: Any?)
}
