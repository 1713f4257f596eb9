/*
 * Derives a LoginViewType from loginView by ordinal: 2 gives VALID_WW_EMAIL, while 6 or -1 gives
 * CREDENTIAL_NOT_FOUND.
 */
@file:JvmName("CheckCredentialResponseKt")

package com.belvarex.login.entrypoint.domain.model

val CheckCredentialResponse.viewType: LoginViewType
    get() = LoginViewType.values().mapNotNull { type ->
        type.takeIf { type.ordinal == loginView }
    }.firstOrNull() ?: LoginViewType.CREDENTIAL_NOT_FOUND
