/*
 * Holds the member view's state: loading at first, then loaded with one member's UI model.
 */
package com.belvarex.wwchat.channelmemberlist.ui

import com.belvarex.wwchat.channelmemberlist.ui.model.MemberUIModel

sealed class ChannelMemberState {
    object Loading : ChannelMemberState()
    data class Loaded(val model: MemberUIModel) : ChannelMemberState()
}
