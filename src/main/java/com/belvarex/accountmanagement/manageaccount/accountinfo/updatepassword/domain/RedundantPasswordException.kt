package com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain

/* Throwable exception if password has been used previously by user. */
internal object RedundantPasswordException : Throwable()
