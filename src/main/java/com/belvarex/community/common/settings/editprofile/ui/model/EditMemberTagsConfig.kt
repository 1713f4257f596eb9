/*
 * Holds the member tag choices, the chosen tag ids, a private flag and whether saving is allowed.
 */
package com.belvarex.community.common.settings.editprofile.ui.model

data class EditMemberTagsConfig(
    val tags: List<MemberTagUiModel> = emptyList(),
    val selectedTagIds: MutableList<Int> = mutableListOf(),
    val isPrivate: Boolean = false,
    val canSave: Boolean = false
) {
}
