// Stand-in for the meeting SDK's chat client (not rebuilt): an action on a chat group (its type, the group
// and sub-groups, who did it, whether I am among the buddies it covers), as the native side reports it.
package us.zoom.zmsg.model

class GroupAction(
    val actionType: Int,
    val groupId: String?,
    val subGroupIds: List<String>?,
    val actionOwnerId: String?,
    val isMeInBuddies: Boolean,
)
