/*
 * Callable action that passes the group's uuid to the leave callback, then closes the leave-group
 * bottom sheet by setting its state false.
 */
package com.belvarex.community.feed.group.smallwins

import androidx.compose.runtime.MutableState

import com.belvarex.community.post.data.model.Group

class GroupLeaveAction(
    private val onLeaveGroup: (String?) -> Unit,
    private val group: Group,
    private val showLeaveGroupBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onLeaveGroup(group.uuid)
        showLeaveGroupBottomSheet.value = false
    }
}
