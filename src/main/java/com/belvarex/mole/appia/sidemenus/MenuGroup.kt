/*
 * Holds an ordered list of menu items under an optional title.
 */
package com.belvarex.mole.appia.sidemenus

import com.belvarex.designsystem.icons.WWIcon

data class MenuGroup(
    val title: String? = null,
    val items: List<MoleMenuItem>,
    private val icon: WWIcon.Tintable? = null
)
