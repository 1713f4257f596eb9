/*
 * Callback through which the group feed reports members added.
 */
package com.belvarex.community.feed.group

import com.belvarex.community.groups.common.model.AddMembersResponse

interface GroupFeedFragmentListener {
    fun processAddedMembers(addMembersResponse: AddMembersResponse?)
}
