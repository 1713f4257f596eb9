/*
 * Login view kinds matched by ordinal, so their order is significant.
 */
package com.belvarex.login.entrypoint.domain.model

enum class LoginViewType {
    CREDENTIAL_NOT_FOUND,

    USERNAME,

    VALID_WW_EMAIL,

    INVALID_WW_EMAIL,

    ACCOUNT_NOT_CREATED,

    UNIQUE_NON_WW_EMAIL;
}
