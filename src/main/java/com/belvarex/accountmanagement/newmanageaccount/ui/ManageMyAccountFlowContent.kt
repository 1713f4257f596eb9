package com.belvarex.accountmanagement.newmanageaccount.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon

// Trailing chevron shown at the end of an action row.
internal val actionRowTrailingChevron: @Composable RowScope.() -> Unit = {
    Icon(icon = WWIcon.Tintable.chevronRight, contentDescription = null)
}
