/*
 * Singleton error signalling the server refused a profile change.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain

data object AccessDeniedException : Throwable()
