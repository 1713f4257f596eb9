/*
 * Forwards each invocation to the wrapped budget card click callback unchanged.
 */
package com.belvarex.trends.ui

private class BDSTrendsListBudgetCardClick(
    private val onBDSPointsBudgetCompactCardClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBDSPointsBudgetCompactCardClick()
    }
}
