/*
 * Lists the food kinds a payload can carry; Moshi reads and writes each constant by its @Json
 * label rather than its Kotlin name.
 */
package com.belvarex.food.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FoodType {
    @Json(name = "Branded")
    BRANDED,

    @Json(name = "Generic")
    GENERIC,

    @Json(name = "Restaurant")
    RESTAURANT,

    @Json(name = "Super-generic")
    SUPER_GENERIC,

    /**
     * Label matching is case-sensitive, so this capital-G spelling needs its own constant,
     * separate from SUPER_GENERIC.
     */
    @Json(name = "Super-Generic")
    SUPER_GENERIC1,

    @Json(name = "M-Food")
    MEMBER_FOOD,

    @Json(name = "Meal")
    MEAL,

    @Json(name = "M-Meal")
    MEMBER_MEAL,

    @Json(name = "Recipe")
    RECIPE,

    @Json(name = "M-Recipe")
    MEMBER_RECIPE
}
