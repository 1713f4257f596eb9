/*
 * Names four confirmation states; no behavior is attached to them here.
 */
package com.belvarex.onboarding.compose.ui.screen

enum class RequiresConfirmation {
    NONE,
    UNCONFIRMED,
    UNCONFIRMED_SNOOZED,
    CONFIRMED
}
