/*
 * Returns a State's groupInfo; the declared return type rules out a null result.
 */
package com.belvarex.community.feed.group.smallwins

import com.belvarex.community.groups.ui.model.GroupInfoUiModel

private object StateGroupInfoProperty : (State) -> GroupInfoUiModel {

    override fun invoke(state: State): GroupInfoUiModel {
        return state.groupInfo
    }
}
