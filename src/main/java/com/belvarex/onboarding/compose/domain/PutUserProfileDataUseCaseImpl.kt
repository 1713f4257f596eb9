/*
 * Sends profile and weight data through UserProfileService and picks the endpoint version by
 * feature flag. The expanded list flag selects the V4 profile call, and the start-weight
 * unification flag selects the V3 weight-settings call. Each flag is checked on every call.
 */
package com.belvarex.onboarding.compose.domain

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.onboarding.compose.data.UserProfileRequest
import com.belvarex.onboarding.compose.data.UserProfileService
import com.belvarex.onboarding.compose.ui.model.CmxWeightItem
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.weightsettings.data.model.WeightSettings
import com.belvarex.zpf.flag.ZpfFeature
import okhttp3.ResponseBody

class PutUserProfileDataUseCaseImpl(
    private val userProfileService: UserProfileService
) : PutUserProfileDataUseCase {

    override suspend fun putUserProfileData(userProfileRequest: UserProfileRequest) {
       // Both branches pass the request's signupProgram as a separate argument next to the request
       // itself.
       if (isEnabled(ZpfFeature.EXPANDED_ZPF_LIST)) {
            userProfileService.putUserProfileV4(userProfileRequest, userProfileRequest.signupProgram)
        } else {
            userProfileService.putUserProfile(userProfileRequest, userProfileRequest.signupProgram)
        }
    }

    override suspend fun setWeightSettings(weightSettings: WeightSettings) {
        if (isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
            // Uses the V3 endpoint when start weight unification is enabled
            userProfileService.setWeightSettingsV3(weightSettings)
        } else {
            userProfileService.setWeightSettings(weightSettings)
        }
    }

    /**
     * Weight entries have no flag check; the service's response body is returned unchanged.
     */
    override suspend fun updateWeightEntry(cmxWeightItem: CmxWeightItem): ResponseBody {
        return userProfileService.createWeightEntry(cmxWeightItem)
    }
}
