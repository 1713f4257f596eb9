/*
 * Callbacks the crowdsource views use to reach their host: they forward selection, creation and
 * reports, toggle loading, resolve string resources and track state values.
 */
package com.belvarex.food.crowdsource.presentation

import com.belvarex.food.crowdsource.data.model.Report
import com.belvarex.food.foods.model.Food

interface CrowdsourceActivityCallbackListener {
    fun selectCrowdSourcedFood(foodItem: Food)
    fun createFoodFromSelected(foodItem: Food, barcode: String)
    fun submitReport(foodItem: Food, reportType: Report.Type, message: String, reportReasonCode: String)
    fun setLoadingVisible(visible: Boolean)
    fun getStringFromResId(resId: Int): String
    fun trackState(variable: String, context: String, value: Any)
}
