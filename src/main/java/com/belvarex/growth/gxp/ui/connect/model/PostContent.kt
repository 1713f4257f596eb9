/*
 * Normalizes post text: getValue keeps a non-blank string and turns null or blank, e.g. "  ", into
 * "Error".
 */
package com.belvarex.growth.gxp.ui.connect.model

@JvmInline
value class PostContent(private val value: String) {

    override fun toString(): String {
        return "PostContent(value=$value)"
    }

    companion object {

        fun getValue(contentStr: String?): String {
            return contentStr?.takeIf { it.isNotBlank() } ?: "Error"
        }
    }
}
