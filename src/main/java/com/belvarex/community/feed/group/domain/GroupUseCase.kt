/*
 * Contract for reading a group's details as an Rx Single.
 */
package com.belvarex.community.feed.group.domain

import com.belvarex.community.post.data.model.Group

import io.reactivex.Single

interface GroupUseCase {
    fun getGroupInfo(groupId: String): Single<Group>
}
