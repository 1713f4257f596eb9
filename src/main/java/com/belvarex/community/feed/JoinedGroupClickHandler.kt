/*
 * Function object that passes a selected joined group on to the fragment's handler.
 */
package com.belvarex.community.feed

import com.belvarex.community.groups.ui.model.GroupUiModel

internal class JoinedGroupClickHandler(
    private val fragment: ConnectFragment
) : (GroupUiModel) -> Unit {

    override fun invoke(group: GroupUiModel) {
        fragment.onJoinedGroupSelected(group)
    }
}
