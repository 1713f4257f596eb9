/*
 * Singleton error raised when the server reports that request data model validation failed.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain

object UpdateContactFailureException : Throwable()
