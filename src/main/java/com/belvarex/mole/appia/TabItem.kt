/*
 * Holds one navigation tab's icon, title, target screen and source, plus an optional selected icon
 * and header color scheme.
 */
package com.belvarex.mole.appia

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation_util.appia.ScreenId

data class TabItem(
    val icon: WWIcon.Tintable,
    val name: String,
    val screenId: ScreenId,
    val source: ScreenSource,
    val headerColorScheme: MoleContentColorScheme = MoleContentColorScheme.PrimaryDark,
    val selectedIcon: WWIcon.Tintable? = null,
)
