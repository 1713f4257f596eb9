/*
 * Internal results of group-info work: loading, an error, loaded data, or the outcome of joining,
 * leaving or withdrawing a request.
 */
package com.belvarex.community.groups.groupinfo.presentation

import com.belvarex.community.post.data.model.Group

internal sealed class Change {
    object Loading : Change()
    data class Error(val throwable: Throwable) : Change()
    data class LoadedGroupInfo(val groupInfo: Group) : Change()
    data class JoinGroupSucceeded(val groupInfo: Group) : Change()
    object LeaveGroupSucceeded : Change()
    /**
     * These failure variants keep their throwable private and nullable, so a match can tell which
     * operation failed but cannot read the cause.
     */
    data class JoinGroupFailed(private val throwable: Throwable?) : Change()
    data class LeaveGroupFailed(private val throwable: Throwable?) : Change()
    data class WithdrawJoinRequestFailed(private val throwable: Throwable?) : Change()
}
