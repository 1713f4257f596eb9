/*
 * Describes one selectable member tag, which counts as exclusive only when its internal name is
 * "none".
 */
package com.belvarex.community.common.settings.editprofile.ui.model

data class MemberTagUiModel(
    val label: String,
    val id: Int,
    private val name: String,
    val selected: Boolean,
    val analyticsName: String
) {
    val isExclusive: Boolean
        get() = name == "none"
}
