package com.belvarex.growth.monthlypass.setup.presentation

import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action: ObfuscatedLog {
    data class Setup(val username: String, val password: String, val uuid: String, val timezone: String) : Action() {
        override fun toString(): String = toObfuscatedString()
    }

}
