package com.belvarex.community.groups.browsegroups.browse.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing32

// Trailing chevron shown in an action row.
internal val chevronRightIcon: @Composable RowScope.() -> Unit = {
    Icon(
        WWIcon.Tintable.chevronRight,
        null,
        Modifier.size(Spacing32.dimen),
        WWTheme.systemTokens.iconGreyInverse
    )
}
