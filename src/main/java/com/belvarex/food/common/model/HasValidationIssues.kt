/*
 * Answers checks on validation issues, giving false when the issues object or its list is null.
 */
package com.belvarex.food.common.model

interface HasValidationIssues {
    val validationIssues: ValidationIssues?

    fun isMissingPointsInfo(): Boolean {
        return validationIssues?.issues
            ?.any { list -> list.issue == ("Missing pointsInfo") } ?: false
    }

    val hasAnyValidationIssues: Boolean
        get() {
            return validationIssues?.issues?.isNotEmpty() ?: false
        }
}
