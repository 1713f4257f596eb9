/*
 * A single shared throwable that EmailUseCase raises whenever the email check fails.
 */
package com.belvarex.foundation.auth.validation.email

object ValidateEmailException: Throwable()
