/*
 * Sealed set of actions for changing a username or email; each variant carries an
 * UpdateUsernameOrEmail value that says which of the two it targets.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation

import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui.UpdateUsernameOrEmail

sealed class UpdateUsernameOrEmailAction {
    data class Validate(val validateWhat: UpdateUsernameOrEmail) : UpdateUsernameOrEmailAction()
    data class InitializeView(val updateWhat: UpdateUsernameOrEmail) : UpdateUsernameOrEmailAction()
    data class Update(val updateWhat: UpdateUsernameOrEmail) : UpdateUsernameOrEmailAction()
}
