/*
 * Two-valued enum marking something as within or outside budget.
 */
package com.belvarex.designsystem.calendars

enum class BudgetType(){
    IN_BUDGET,

    OUT_OF_BUDGET
}
