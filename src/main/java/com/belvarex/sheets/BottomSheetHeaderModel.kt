/*
 * An optional header label plus composable trailing icons that run with a RowScope receiver.
 */
package com.belvarex.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

data class BottomSheetHeaderModel(
    val label: String? = null,
    val trailingIcons: @Composable RowScope.() -> Unit = {}
)
