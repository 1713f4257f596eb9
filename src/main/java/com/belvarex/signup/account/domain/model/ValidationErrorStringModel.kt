/*
 * Holds string resource ids for five kinds of validation failure, each defaulting to
 * R.string.networkError, and is parcelable through @Parcelize.
 */
package com.belvarex.signup.account.domain.model

import android.os.Parcelable

import com.belvarex.signup.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidationErrorStringModel(
        val required: Int = R.string.networkError,
        val invalid: Int = R.string.networkError,
        val notAvailable: Int = R.string.networkError,
        val tooShort: Int = R.string.networkError,
        val genericError: Int = R.string.networkError,
) : Parcelable
