/*
 * Pairs a menu entry's label and icon with the action it triggers.
 */
package com.belvarex.mole.appia.sidemenus

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.mole.data.MoleAction

data class MoleMenuItem(
    val id: String,
    val title: String,
    val action: MoleAction,
    val icon: WWIcon.Tintable
)
