package com.belvarex.mobile.settings.ui.fragment

/**
 * The actions of the settings screen's account rows. Every handler is public, onSwitchMembership
 * too, so a row can run it.
 */
data class MoreSectionCallback(
    val onSwitchMembership : () -> Unit,
    val onManageMyAccount: () -> Unit,
    val onPrivacyPolicyClick: () -> Unit,
    val onHealthPrivacyPolicyClick: () -> Unit,
    val onNOPPClick: () -> Unit,
    val onDoNotShareClick: () -> Unit,
    val onTermsAndConditionsClick: () -> Unit,
    val onCancelMembership: () -> Unit,
    val onLogoutClick: () -> Unit,
)
