/*
 * Normalizes image URLs: getValue returns the string only if it is non-blank and wholly matches
 * URL_REGEX, otherwise an empty string.
 */
package com.belvarex.growth.gxp.ui.connect.model

import com.belvarex.growth.common.URL_REGEX

@JvmInline
value class PostImgUrl(private val value: String) {

    override fun toString(): String {
        return "PostImgUrl(value=$value)"
    }

    companion object {

        fun getValue(imgUrlStr: String?): String {
            return imgUrlStr?.takeIf { it.isNotBlank() }
                ?.takeIf { it.matches(URL_REGEX) }
                ?: ""
        }
    }
}
