/*
 * Lists the four body measurement kinds shown as cards, each bundling its string resources with
 * its analytics tags.
 */
package com.belvarex.weight.bodymeasurement.presentation

import com.belvarex.weight.R

/**
 * label, descriptionTitle and descriptionText hold Android string resource ids from R.string, not
 * text, so they must be resolved through a Context or Resources; analyticsTag values end in
 * card_tap while analyticsTabTag values end in plain tap, keeping the two events apart.
 */
enum class MeasurementType(
    val label: Int,
    val descriptionTitle: Int,
    val descriptionText: Int,
    val analyticsTag: String,
    val analyticsTabTag: String
) {
    BODY_FAT(
        label = R.string.conair_body_fat,
        descriptionTitle = R.string.conair_body_fat_description_title,
        descriptionText = R.string.conair_body_fat_description,
        analyticsTag = "body_fat_card_tap",
        analyticsTabTag = "body_fat_tap"
    ),
    BODY_WATER(
        label = R.string.conair_body_water,
        descriptionTitle = R.string.conair_body_water_description_title,
        descriptionText = R.string.conair_body_water_description,
        analyticsTag = "body_water_card_tap",
        analyticsTabTag = "body_water_tap"
    ),
    BONE_MASS(
        label = R.string.conair_bone_mass,
        descriptionTitle = R.string.conair_bone_mass_description_title,
        descriptionText = R.string.conair_bone_mass_description,
        analyticsTag = "bone_mass_card_tap",
        analyticsTabTag = "bone_mass_tap"
    ),
    MUSCLE_MASS(
        label = R.string.conair_muscle_mass,
        descriptionTitle = R.string.conair_muscle_mass_description_title,
        descriptionText = R.string.conair_muscle_mass_description,
        analyticsTag = "muscle_mass_card_tap",
        analyticsTabTag = "muscle_mass_tap"
    )
}
