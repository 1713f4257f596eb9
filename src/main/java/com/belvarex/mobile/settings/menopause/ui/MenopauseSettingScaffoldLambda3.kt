package com.belvarex.mobile.settings.menopause.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty swipe-to-dismiss background slot; renders nothing.
@Composable
internal fun MenopauseSettingScaffoldLambda3(rowScope: RowScope) {
}
