/*
 * Wraps any failure from fetching registration rules, holding the original error in throwable.
 */
package com.belvarex.signup.account.domain.usecase

data class ValidationRulesException(val throwable: Throwable) : Throwable()
