/*
 * getValue keeps integers 0..9999 reparsed, so "007" gives "7", and maps null, "-3" or "10000" to
 * "-".
 */
package com.belvarex.growth.gxp.ui.connect.model

@JvmInline
value class PostCount(private val value: String) {

    override fun toString(): String {
        return "PostCount(value=$value)"
    }

    companion object {

        fun getValue(countStr: String?): String {
            return countStr?.toIntOrNull()?.takeIf { it in 0..9999 }?.toString() ?: "-"
        }
    }
}
