/*
 * Adapts a per-user content type function to the index-based form lazy lists take, so index 2
 * yields contentType(items[2]).
 */
package com.belvarex.community.feed.group.smallwins

import com.belvarex.community.user.model.CommunityUser

private class GroupMembersAvatarListItemType(
    private val contentType: (CommunityUser) -> String?,
    private val items: List<CommunityUser>
) : (Int) -> String? {

    override fun invoke(index: Int): String? {
        return contentType(items[index])
    }
}
