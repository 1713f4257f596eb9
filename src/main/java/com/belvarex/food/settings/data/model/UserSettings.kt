package com.belvarex.food.settings.data.model

/**
 * Food settings of the user together with the member profile
 */
data class UserSettings(
    val foodSettings: FoodSettings?,
    val memberProfile: MemberProfile?
)
