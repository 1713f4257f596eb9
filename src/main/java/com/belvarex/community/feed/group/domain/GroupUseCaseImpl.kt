/*
 * Loads group details by id from the group info repository.
 */
package com.belvarex.community.feed.group.domain

import com.belvarex.community.groups.groupinfo.domain.GroupInfoRepository
import com.belvarex.community.post.data.model.Group

import io.reactivex.Single

class GroupUseCaseImpl(private val groupInfoRepository: GroupInfoRepository) : GroupUseCase {
    override fun getGroupInfo(groupId: String): Single<Group> {
        // Keeps only the result's group field; repository errors reach subscribers unchanged.
        return groupInfoRepository.getGroupByUuid(groupId).map { it.group }
    }
}
