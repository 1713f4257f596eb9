/*
 * Turns crowdsource screen requests into repository calls. It turns a null food list into an empty
 * one, builds JSON bodies for report and select activities, and forwards a scanned-food request.
 * Each call returns the raw response body.
 */
package com.belvarex.food.crowdsource.domain

import com.belvarex.food.FoodConstants
import com.belvarex.food.common.requests.Request
import com.belvarex.food.common.requests.ScannedFoodRequest
import com.belvarex.food.crowdsource.data.model.Report
import com.belvarex.food.foods.data.FoodRepository
import com.belvarex.food.foods.model.Food
import okhttp3.RequestBody
import okhttp3.ResponseBody

class CrowdsourceListUseCase(private val foodRepository: FoodRepository) {

    fun parseMemberFoodList(memberFoods: List<Food>?): List<Food> {
        return memberFoods ?: listOf()
    }

    suspend fun submitReport(foodItem: Food, reportType: Report.Type, message: String): ResponseBody {
        // The body is whatever JSON Report.toString produces for the given message, and the type
        // does not change it.
        val requestBody =
            RequestBody.create(FoodConstants.MEDIA_TYPE_JSON, Report(reportType, message).toString())
        // A missing id or versionId is passed on as an empty string instead of failing here.
        return foodRepository.reportCrowdsourcedFood(foodItem.id ?: "", foodItem.versionId ?: "", requestBody)
    }

    suspend fun selectFood(foodItem: Food): ResponseBody {
        // The select activity always sends this fixed body with an empty message.
        val selectRequestBody = RequestBody.create(FoodConstants.MEDIA_TYPE_JSON, "{\"selected\": {\"message\": \"\"}}")
        return foodRepository.selectCrowdsourcedFood(foodItem.id ?: "", foodItem.versionId ?: "", selectRequestBody)
    }

    suspend fun createScannedFoodFromSelected(request: Request): ResponseBody {
        // The cast throws ClassCastException if the request is any other Request subtype.
        return this.foodRepository.createScannedFood(request as ScannedFoodRequest)
    }
}
