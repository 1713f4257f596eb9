/*
 * Callback contract for returning an add-members result to the feed.
 */
package com.belvarex.community.groups.feed

import com.belvarex.community.groups.common.model.AddMembersResponse

interface GroupsFeedFragmentListener {
    fun processAddedMembers(addMembersResponse: AddMembersResponse)
}
