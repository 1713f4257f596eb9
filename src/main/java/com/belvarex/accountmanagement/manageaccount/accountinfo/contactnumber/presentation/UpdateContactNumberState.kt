package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.foundation.mvi.ObfuscatedLog

data class UpdateContactNumberState(
    val phoneNumber: String = "",
    val updateEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val phoneNumberUpdated: Boolean = false,
    val error: Throwable? = null,
    val otpSent: Boolean = false,
    val sid: String = ""
) : MavericksState, ObfuscatedLog {
    override fun toString(): String = toObfuscatedString()
}
