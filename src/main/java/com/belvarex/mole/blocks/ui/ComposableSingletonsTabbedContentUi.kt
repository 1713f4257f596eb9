/*
 * Holds one stored composable lambda that renders nothing, for use in empty slots.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable

internal val tabbedContentEmptyContent: @Composable (() -> Unit) =
{

}
