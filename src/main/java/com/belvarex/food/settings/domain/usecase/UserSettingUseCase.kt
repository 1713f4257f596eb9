package com.belvarex.food.settings.domain.usecase

import com.belvarex.food.settings.data.FoodSettingsService
import com.belvarex.food.settings.data.ProfileService
import com.belvarex.food.settings.data.model.UserSettings
import com.belvarex.food.settings.data.model.FoodSettings
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.Gender
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The member's food settings and profile for the food settings screens, and their updates.
 */
class UserSettingUseCase(
    private val profileService: ProfileService,
    private val userManager: UserManager,
    private val foodSettingsService: FoodSettingsService
) {

    fun getSettings(): Single<UserSettings> =
        foodSettingsService.getFoodSettings()
            .zipWith(profileService.getMemberProfile()) { settings, profile -> UserSettings(settings, profile) }

    fun isUserFemale(): Single<Boolean> = userManager.getUser().map { it.gender == Gender.Female }

    fun updateSettings(foodSettings: FoodSettings): Completable = foodSettingsService.updateFoodSettings(foodSettings)
}
