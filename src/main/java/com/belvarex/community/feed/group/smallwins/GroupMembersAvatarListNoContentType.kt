/*
 * Returns null for every user, including a null one, so all items share the same content type.
 */
package com.belvarex.community.feed.group.smallwins

import com.belvarex.community.user.model.CommunityUser

private object GroupMembersAvatarListNoContentType : (CommunityUser?) -> String? {
    override fun invoke(user: CommunityUser?): String? {
        return null
    }
}
