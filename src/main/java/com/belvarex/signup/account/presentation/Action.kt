package com.belvarex.signup.account.presentation

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.signup.account.domain.model.UserRegistrationInfo
import com.belvarex.signup.account.validation.InputField
import com.belvarex.signup.planselection.domain.PlanModel

sealed class Action: ObfuscatedLog {
    object Cleanup : Action()
    object LoadValidationRules : Action()
    data class ValidateEmail(val email: String) : Action() {
        /**
         * Without this override the generated data class toString would print the raw email.
         */
        override fun toString(): String = toObfuscatedString()
    }

    data class ValidateInputField(val field: InputField) : Action() {
        override fun toString(): String = toObfuscatedString()
    }

    data class ValidatePassword(
        val password: String,
        val firstName: String,
        val lastName: String,
        val email: String
    ) : Action() {
        /**
         * Password and all three identity fields would otherwise appear in plain text when the
         * action is logged.
         */
        override fun toString(): String = toObfuscatedString()
    }

    data class UpdateUserEntitlements(
        val username: String?
    ) : Action() {
        override fun toString(): String = toObfuscatedString()
    }

    data class PurchasePlan(
        val activity: Activity,
        val selectedProductDetails: ProductDetails,
        val selectedOffer: ProductDetails.SubscriptionOfferDetails,
        val planData: PlanModel.Data,
        val userInfo: UserRegistrationInfo,
        val password: String,
        val analyticsMap: Map<String, Any>?,
        val signUpProgramId: String?,
        private val isLapsedUser: Boolean?
    ) : Action() {
        /**
         * Holds the password, user info and an Activity, so the default toString must not be used.
         */
        override fun toString(): String = toObfuscatedString()
    }
}
