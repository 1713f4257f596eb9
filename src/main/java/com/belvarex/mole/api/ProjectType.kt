/*
 * Names the three project layouts with their JSON spellings. convertToProjectType matches the same
 * strings by hand and returns null for anything else.
 */
package com.belvarex.mole.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProjectType {

    @SerialName("flat")
    FLAT,

    @SerialName("tabbed")
    TABBED,

    @SerialName("searchScreen")
    SEARCH_SCREEN;

    companion object {
        /**
         * Matching is case-sensitive, so "Flat" returns null.
         */
        internal fun convertToProjectType(value: String): ProjectType? {
            return when (value) {
                "tabbed" -> TABBED
                "flat" -> FLAT
                "searchScreen" -> SEARCH_SCREEN
                else -> null
            }
        }
    }
}
