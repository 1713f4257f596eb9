package com.belvarex.growth.gxp.ui.food.model

import com.belvarex.growth.common.URL_REGEX

/**
 * The empty string is what the image loader receives for a missing url.
 */
@JvmInline
value class RecipeImgUrl(private val value: String?) {
    // Empty when blank or not a valid url
    fun getValue(): String =
        value?.takeUnless { it.isBlank() }?.takeIf { URL_REGEX.matches(it) } ?: ""
}
