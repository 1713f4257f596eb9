/*
 * Lists the main presentation layer's actions as a sealed BaseAction hierarchy, so a `when` over
 * Action can cover every case exhaustively.
 */
package com.belvarex.mobile.main.presentation

import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.mole.appia.TabItem

sealed class Action : BaseAction {

    /**
     * The private constructor lets only code inside ShowSnackbar create instances.
     */
    data class ShowSnackbar private constructor(val toastData: ToastData) : Action()

    data class UpdateNavItem(val tabItem: TabItem) : Action()

    data object CheckUpgrade : Action()

    data object Load : Action()

    data object LoadUser : Action()

    data object UpdateGPCNotificationStatus : Action()

    data object UpdateWeighInReminders : Action()

}
