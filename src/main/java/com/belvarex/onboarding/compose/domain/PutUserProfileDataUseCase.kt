/*
 * Declares the onboarding profile writes: sending the profile request, saving weight settings, and
 * creating a weight entry whose raw response body is returned.
 */
package com.belvarex.onboarding.compose.domain

import com.belvarex.onboarding.compose.data.UserProfileRequest
import com.belvarex.onboarding.compose.ui.model.CmxWeightItem
import com.belvarex.weight.weightsettings.data.model.WeightSettings
import okhttp3.ResponseBody

interface PutUserProfileDataUseCase {

    suspend fun putUserProfileData(userProfileRequest: UserProfileRequest)

    suspend fun setWeightSettings(weightSettings: WeightSettings)

    suspend fun updateWeightEntry(cmxWeightItem: CmxWeightItem): ResponseBody
}
