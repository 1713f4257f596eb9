/*
 * Pairs a tab title with the composable content shown for that tab.
 */
package com.belvarex.designsystem.tabs

import androidx.compose.runtime.Composable

@Deprecated("Deprecated, use the same item that moved over to wellness in migrating the design system.")
data class TabRowItem(
    val title: String,
    val screen: @Composable () -> Unit
)
