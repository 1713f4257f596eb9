/*
 * Preference keys under which each tag list is stored.
 */
package com.belvarex.food.whatsinyourfridge.data

enum class TagsType(val key: String) {
    INCLUDE("prefs.save.included.tag"),
    EXCLUDE("prefs.exclude.tag")
}
