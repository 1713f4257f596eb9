/*
 * Internal singleton, reached through Illustrations.myDayBudget, supplying its budget drawable id.
 */
package com.belvarex.designsystem.illustrations

internal data object MyDayBudget : Illustrations {
    override val res: Int = R.drawable.illustration_my_day_budget
}
