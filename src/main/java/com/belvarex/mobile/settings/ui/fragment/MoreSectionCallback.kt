package com.belvarex.mobile.settings.ui.fragment

/**
 * onSwitchMembership is private and cannot be read from outside, yet it still takes part in
 * equals, hashCode and copy.
 */
data class MoreSectionCallback(
    private val onSwitchMembership : () -> Unit,
    val onManageMyAccount: () -> Unit,
    val onPrivacyPolicyClick: () -> Unit,
    val onHealthPrivacyPolicyClick: () -> Unit,
    val onNOPPClick: () -> Unit,
    val onDoNotShareClick: () -> Unit,
    val onTermsAndConditionsClick: () -> Unit,
    val onCancelMembership: () -> Unit,
    val onLogoutClick: () -> Unit,
)
