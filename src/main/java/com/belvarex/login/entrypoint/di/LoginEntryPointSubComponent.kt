/*
 * Declares what the login entry point graph provides: field injection into the entry point and
 * magic link confirmation fragments, and direct access to both login use cases.
 */
package com.belvarex.login.entrypoint.di

import com.belvarex.login.entrypoint.domain.LoginEntryPointUseCase
import com.belvarex.login.entrypoint.ui.LoginEntryPointFragment
import com.belvarex.login.entrypoint.ui.MagicLinkConfirmationFragment
import com.belvarex.login.regularlogin.domain.regularlogin.LoginUseCase

internal interface LoginEntryPointSubComponent {
    fun inject(fragment: LoginEntryPointFragment)
    fun inject(fragment: MagicLinkConfirmationFragment)
    val loginEntryPointUseCase: LoginEntryPointUseCase
    val loginUseCase: LoginUseCase
}
