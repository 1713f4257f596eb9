package com.belvarex.food.common.model

interface HasValidationIssues {
    fun getValidationIssues(): ValidationIssues?

    fun isMissingPointsInfo(): Boolean {
        // Matches the issue text exactly; any change in wording or case on the server breaks this
        // check.
        return getValidationIssues()?.getIssues()
            ?.any { list -> list.getIssue() == ("Missing pointsInfo") } ?: false
    }

    val hasAnyValidationIssues: Boolean
        get() {
            return getValidationIssues()?.getIssues()?.isNotEmpty() ?: false
        }
}
