/*
 * Fetches one page of groups in a category and pairs it with a role-restriction flag. The user is
 * read with a blocking call, and its uuid and the region locale go to the repository along with a
 * "categories:" filter. The flag comes from the user's membership and a feature toggle.
 */
package com.belvarex.community.groups.browsegroups.common.domain

import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.groups.browsegroups.common.domain.model.GroupsResultWithMembership
import com.belvarex.community.groups.common.domain.GroupsRepository
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.isStudioEtoolsVGCMember
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.locale.toString
import com.belvarex.networking.Region

class GetGroupsByCategoryUseCase(
    private val groupsRepository: GroupsRepository,
    private val userManager: UserManager
) {
    suspend operator fun invoke(
        page: Int,
        categoryId: String,
        hitsPerPage: Int
    ): GroupsResultWithMembership {
        val user = userManager.getUserBlocking()
        // If getUserBlocking returns null, the uuid is an empty string and the request is still
        // made.
        val uuid = user?.uuid?.toString().orEmpty()
        val locale = Region.Provider.currentRegion.locale.toString("-")
        // The third argument is passed explicitly as null; the last parameter keeps its default.
        val groupsResponseResultData = groupsRepository.getGroupsByCategory(
            uuid,
            locale,
            null,
            page,
            "categories:${categoryId}",
            hitsPerPage
        )
        // A null user fails the member check, so the flag follows the GATING_HEADERS toggle, while
        // a member always gets false.
        val hasRoleRestriction = (user?.isStudioEtoolsVGCMember == true).not() && CommunityFeature.GATING_HEADERS.isEnabled()
        return GroupsResultWithMembership(groupsResponseResultData, hasRoleRestriction)
    }

}
