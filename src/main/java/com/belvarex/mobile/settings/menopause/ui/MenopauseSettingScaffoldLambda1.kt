package com.belvarex.mobile.settings.menopause.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty column content slot; renders nothing.
@Composable
internal fun MenopauseSettingScaffoldLambda1(columnScope: ColumnScope) {
}
