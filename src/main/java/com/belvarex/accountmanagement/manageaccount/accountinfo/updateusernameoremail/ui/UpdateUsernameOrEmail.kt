/*
 * Selects which account value the update sheet edits: the username or the email.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui

enum class UpdateUsernameOrEmail {
    Username, Email
}
