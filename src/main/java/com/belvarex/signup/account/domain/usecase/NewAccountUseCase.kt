/*
 * Drives a sign-up flow: it fetches region-specific validation rules, checks fields and passwords
 * against them, verifies emails, then registers and logs in the user. Region.Provider supplies
 * both the rules market parameter and the registration locale. Registration and login results are
 * cached in fields, so after one non-null result, repeat calls skip the network. Rules and email
 * failures are rethrown as dedicated exception types, while registration and login errors
 * propagate as thrown.
 */
package com.belvarex.signup.account.domain.usecase

import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.cookies.CookiesManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.validation.Rule
import com.belvarex.foundation.auth.validation.ValidationError
import com.belvarex.foundation.auth.validation.ValidationHelper
import com.belvarex.foundation.auth.validation.email.EmailUseCase
import com.belvarex.foundation.auth.validation.email.ValidateEmailException
import com.belvarex.foundation.auth.validation.email.model.CheckEmailResponse
import com.belvarex.functional.isNotNull
import com.belvarex.locale.toString
import com.belvarex.networking.Region
import com.belvarex.networking.getCurrentCoreRegion
import com.belvarex.signup.account.domain.model.RegistrationResult
import com.belvarex.signup.account.domain.model.UserRegistrationInfo
import com.belvarex.signup.account.validation.InputField
import com.belvarex.signup.common.api.RegistrationApi
import com.belvarex.signup.common.api.RegistrationRulesApi

class NewAccountUseCase(
    private val regionProvider: Region.Provider,
    private val rulesApi: RegistrationRulesApi,
    private val emailUseCase: EmailUseCase,
    private val registrationApi: RegistrationApi,
    private val authFacade: AuthFacade,
    private val cookiesManager: CookiesManager,
) {
    /**
     * Only a non-null result sticks, so a null response lets the next registerUser call retry.
     */
    private var registrationResult: RegistrationResult? = null
    /**
     * Cached like the registration result and never reset, so other credentials still get the
     * first user back.
     */
    private var user: User? = null

    /**
     * Any failure, including the region lookup, is wrapped in ValidationRulesException with the
     * original error kept in its field.
     */
    suspend fun getRules(): Rule = try {
        rulesApi.getRules(regionProvider.getCurrentCoreRegion().getNetworkMarketParam())
    } catch (error: Throwable) {
        throw ValidationRulesException(error)
    }

    fun isNewsLetterEnabled() =
        regionProvider.currentRegion == Region.UNITED_STATES || regionProvider.currentRegion == Region.AUSTRALIA

    fun applyValidation(field: InputField) {
        field.error = evaluateError(field)
    }

    suspend fun registerUser(userInfo: UserRegistrationInfo): RegistrationResult? {
        // A cached result returns before cookies are cleared, so a later call with different
        // userInfo still gets the first result.
        if (registrationResult.isNotNull()) return registrationResult
        cookiesManager.clearCookie()
        val locale = regionProvider.getCurrentCoreRegion().locale.toString("-")
        registrationResult = registrationApi.registerUser(userInfo, "android-app", locale)
        return registrationResult
    }

    suspend fun logInUser(
        username: String,
        password: String
    ): User? {
        if (user.isNotNull()) return user
        user = authFacade.authenticateAndGetUser(username, password)
        return user
    }

    fun validatePassword(
        password: String,
        firstName: String,
        lastName: String,
        email: String
    ) = ValidationHelper.checkPassword(
        password = password,
        firstName = firstName,
        lastName = lastName,
        username = null,
        email = email
    )

    suspend fun validateEmail(email: String): CheckEmailResponse = try {
        emailUseCase.validateEmail(email)
    } catch (error: Throwable) {
        // Every failure becomes the same ValidateEmailException, so the original error is dropped
        // here.
        throw ValidateEmailException
    }

    /**
     * Checks run in a fixed order and the first hit wins: required, then minimum length, then
     * maximum length, then regex. A field with no rule always passes.
     */
    private fun evaluateError(inputField: InputField): ValidationError {
        val validation = inputField.rule
        return if (validation != null) {
            when {
                validation.required == true && inputField.textValue.isBlank() -> ValidationError.REQUIRED
                // Lengths use trimmed text, so with min 3, "  ab " trims to length 2 and gives
                // TOO_SHORT. Empty text fails here too when the field is not required.
                validation.min?.let { inputField.textValue.trim().length < it.toInt() } == true -> ValidationError.TOO_SHORT
                validation.max?.let { inputField.textValue.trim().length > it.toInt() } == true -> ValidationError.TOO_LONG
                else -> {
                    val pattern = validation.regex
                    // A null or blank pattern skips the regex check; otherwise the whole untrimmed
                    // text must match, not just part of it.
                    if (pattern != null && pattern.trim().isNotEmpty() && !Regex(pattern).matches(inputField.textValue)) {
                        ValidationError.INVALID
                    } else ValidationError.NO_ERROR
                }
            }
        } else ValidationError.NO_ERROR
    }

    // Market parameter for the network, e.g. "en_US" becomes "en-US"
    private fun Region.getNetworkMarketParam(): String = locale.toString().replace("_", "-")
}
