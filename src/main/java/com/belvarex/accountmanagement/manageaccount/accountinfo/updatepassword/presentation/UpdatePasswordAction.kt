/*
 * Commands the update-password screen sends to its view model, which handles each one.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.presentation

sealed class UpdatePasswordAction {
    object UpdatePassword : UpdatePasswordAction()
    object ValidatePassword : UpdatePasswordAction()
    object Reset : UpdatePasswordAction()
}
