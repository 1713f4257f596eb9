package com.belvarex.designsystem.alerts.banners

/**
 * Configuration data class for banner buttons.
 *
 * This data class encapsulates all the necessary information to configure
 * buttons within banners. It provides a type-safe way to define button
 * properties including content, interaction handling, and state management.
 *
 * ```kotlin
 * val primaryButton = BannerButton(
 *     text = "Accept",
 *     onClick = { acceptAction() },
 *     enabled = true
 * )
 *
 * val secondaryButton = BannerButton(
 *     text = "Dismiss",
 *     onClick = { dismissAction() },
 *     enabled = true
 * )
 * ```
 *
 * @param text The text label to display on the button.
 * @param onClick Lambda function to execute when the button is clicked.
 * @param enabled Whether the button is enabled and can be interacted with.
 */
data class BannerButton(
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true
)
