package com.belvarex.uicomponents.tabs

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable

// Default divider slot of the tab row.
internal val defaultDivider: @Composable () -> Unit = {
  Divider()
}
