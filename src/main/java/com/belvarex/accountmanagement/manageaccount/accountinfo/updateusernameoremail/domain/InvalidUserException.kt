/*
 * Singleton error thrown when no current user is available for a change.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain

data object InvalidUserException : Throwable()
