/*
 * Maps each SignupProgramType to its slug with an exhaustive when, so every new type must be given
 * a slug here.
 */
package com.belvarex.foundation.auth.user.model

object FoodProgramTypeSlug {
    fun toString(type: SignupProgramType): String = when(type) {
        SignupProgramType.FP_2018 -> "fp2018"
        SignupProgramType.FP_2020 -> "fp2020"
        SignupProgramType.SWITCHING_ZPF -> "switchingZPF"
        SignupProgramType.FP_2022 -> "food2022v2"
        SignupProgramType.FOOD_2022_CURRENT -> "food2022v2current"
        SignupProgramType.FOOD_2022_SWITCH -> "food2022v2switch"
        SignupProgramType.FOOD_2022_V3_DIABETES -> "food2022v3-diabetes"
        SignupProgramType.FOOD_2022_V3 -> "food2022v3"
    }

    /**
     * Must stay declared above defaultName, which is computed from it during object
     * initialization; its slug is "food2022v2switch".
     */
    private val default = SignupProgramType.FOOD_2022_SWITCH
    val defaultName = toString(default)
}
