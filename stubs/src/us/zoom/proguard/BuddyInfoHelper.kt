// Stand-in for the meeting SDK's chat client (not rebuilt): a contact's name as a chat list shows it (the group member's name where the group
// knows it, else the contact's).
package us.zoom.proguard

import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

object BuddyInfoHelper {
    @JvmStatic
    fun getScreenName(buddy: ZoomBuddy, memberInfo: ZmBuddyMetaInfo?): String =
        memberInfo?.screenName?.takeIf { it.isNotEmpty() } ?: buddy.jid ?: ""
}
