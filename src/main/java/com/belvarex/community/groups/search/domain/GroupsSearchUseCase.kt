/*
 * Searches groups through the repository for the current user and pairs the results with a flag
 * telling whether role restrictions apply.
 */
package com.belvarex.community.groups.search.domain

import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.groups.browsegroups.common.domain.model.GroupsResultWithMembership
import com.belvarex.community.groups.common.domain.GroupsRepository
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.isStudioEtoolsVGCMember
import com.belvarex.locale.toString
import com.belvarex.networking.Region

class GroupsSearchUseCase(
    private val repository: GroupsRepository,
    private val userManager: UserManager,
    private val regionProvider: Region.Provider
) {

    suspend fun searchGroupWithMembership(
        query: String?,
        categoryId: String?,
        page: Int
    ): GroupsResultWithMembership {
        // The user is read once and supplies both the search id and the restriction check; with no
        // signed-in user, the id sent is an empty string.
        val  currentUser = userManager.getUserBlocking()
        // A null categoryId falls back to a fixed category in the filter, and a missing user
        // counts as a non-member, so the flag is true whenever the gating feature is enabled.
        return GroupsResultWithMembership(
            groupsSearch = repository.searchGroup(
                currentUser?.uuid?.toString() ?: "",
                regionProvider.currentRegion.locale.toString("-"),
                query,
                page,
                "categories:${categoryId ?: "-Meetings"}"
            ),
            hasRoleRestriction = !(currentUser?.isStudioEtoolsVGCMember == true) &&
                isEnabled(CommunityFeature.GATING_HEADERS)
        )
    }
}
