package com.belvarex.food.foods.model

import com.squareup.moshi.JsonClass

/**
 * Image sizes available for use.
 */
@JsonClass(generateAdapter=false)
enum class ImageType {
    /**
     * With generateAdapter=false, Moshi's built-in enum adapter matches these constant names
     * exactly, so renaming one changes the JSON it accepts.
     */
    ORIGINAL,
    SMALL,
    MEDIUM,
    LARGE,
    EXTRALARGE,
    SQUARE600,
    SQUARE200
}
