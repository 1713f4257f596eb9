/*
 * Immutable account-management UI state whose defaults give an active, web-entitled state with
 * every boolean flag false.
 */
package com.belvarex.accountmanagement.manageaccount.ui

import com.belvarex.accountmanagement.manageaccount.presentation.SubscriptionState

data class ManageAccountConfig(
    val isLoading: Boolean = false,
    val subscriptionState: SubscriptionState = SubscriptionState.SubscriptionActive,
    val entitlement: Entitlement = Entitlement.Web(),
    val shouldShowSnackbar: Boolean = false,
    val hasActiveSubscription: Boolean = false,
    val isClinicIapUser: Boolean = false,
    val iapWithWorkshopMembership: Boolean = false,
)
