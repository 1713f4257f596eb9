/*
 * Sealed set of actions a settings screen can dispatch; only Logout carries data, a Context.
 */
package com.belvarex.mobile.settings.ui

import android.content.Context

sealed class Action {

    data class Logout(val context: Context) : Action()

    data object OpenNewManageMyAccount : Action()

    data object OpenMembershipCancellationPage : Action()

    data object GetAccountGeoLocation : Action()
}
