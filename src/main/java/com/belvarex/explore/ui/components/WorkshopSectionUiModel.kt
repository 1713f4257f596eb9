/*
 * Carries a workshop section's title, optional footer, click callbacks, unlock flag and items for
 * rendering.
 */
package com.belvarex.explore.ui.components

data class WorkshopSectionUiModel(
    val title: String,
    val footerText: String? = null,
    val onCtaClick: () -> Unit,
    val showUnlockButton: Boolean,
    val onUnlockClick: (() -> Unit)? = null,
    val workshopItems: List<WorkshopItemUiModel>,
)
