package com.belvarex.clinic.presentation

import com.belvarex.foundation.mvi.ObfuscatedLog

/*
* Whitelist: Determines if a URL should remain in the webView or opened in a system browser
* */

data class SequenceURLWhitelist(
    val isValidURL: Boolean,
    val url: String
) : ObfuscatedLog {
    override fun toString(): String = toObfuscatedString()
}
