/*
 * Intermediate results of an update request, which the view model's reducer turns into State.
 */
package com.belvarex.community.groups.groupinfo.edit.presentation

import com.belvarex.community.post.data.model.Group

sealed class Change {
    data class ErrorUpdateGroupInfo(val error : Throwable) : Change()
    object Loading : Change()
    data class UpdatedGroupInfo(val group: Group) : Change()
}
