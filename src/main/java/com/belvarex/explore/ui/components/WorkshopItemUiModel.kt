/*
 * Plain data holder pairing display values with a click callback lambda.
 */
package com.belvarex.explore.ui.components

data class WorkshopItemUiModel(
    val title: String,
    val description: String,
    val isLocked: Boolean,
    val onClick: () -> Unit,
    val calloutText: String?,
)
