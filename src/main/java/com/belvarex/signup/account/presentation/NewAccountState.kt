package com.belvarex.signup.account.presentation

import com.belvarex.foundation.auth.validation.Rule
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.signup.account.validation.InputField

sealed class NewAccountState: ObfuscatedLog{
    object ValidationRulesLoading : NewAccountState()
    object ValidationRulesFailedToLoad : NewAccountState()
    /**
     * No toString override here, so the rule and newsletter flag are logged as is.
     */
    data class ValidationRulesLoaded(val rule: Rule, val isNewsLetterChecked: Boolean) :
        NewAccountState()

    data class ValidateInputField(val field: InputField): NewAccountState() {
        override fun toString(): String = toObfuscatedString()
    }
    object ValidPassword : NewAccountState()
    data class ValidateEmail(val isValid: Boolean) : NewAccountState()
    object PurchaseLoading: NewAccountState()

    object UpdateUserEntitlements: NewAccountState()
    data class PlanPurchased(val username: String): NewAccountState() {
        override fun toString(): String = toObfuscatedString()
    }
    data class PlanAlreadyPurchased(val username: String): NewAccountState() {
        override fun toString(): String = toObfuscatedString()
    }
    object FailedToRefreshUser: NewAccountState()
    data class UserCancelledPurchase(val username: String) : NewAccountState() {
        override fun toString(): String = toObfuscatedString()
    }
    data class RegistrationBillingException(private val username: String): NewAccountState() {
        override fun toString(): String = toObfuscatedString()
    }

    object CleanupFinished: NewAccountState()
}
