/*
 * Defines a closed set of three object actions: Update, Reset and Validate.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.presentation

sealed class Action {
    data object Update : Action()
    data object Reset : Action()
    data object Validate : Action()
}
