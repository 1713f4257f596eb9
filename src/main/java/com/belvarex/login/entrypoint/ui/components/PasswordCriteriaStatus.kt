/*
 * Password criterion result: met, not met, or not yet checked.
 */
package com.belvarex.login.entrypoint.ui.components

internal enum class PasswordCriteriaStatus {
    CRITERIA_MET, CRITERIA_NOT_MET, CRITERIA_NOT_TESTED
}
