/*
 * Persists the user's initial ingredient list as one preference string joined with "|||", and
 * reads it back either as plain strings or as Tag objects through TagMapper. Constructing the
 * repository clears any stored list once, guarded by a migration flag.
 */
package com.belvarex.food.whatsinyourfridge.data

import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.model.mapper.TagMapper
import com.belvarex.foundation.auth.manager.UserPreferencesManager

class IngredientsLocalRepository(
    private val userPreferencesManager: UserPreferencesManager
) {

    init {
        // A missing flag reads as true, so the first instance deletes the stored list and then
        // clears the flag; later instances leave the list alone.
        val shouldFlush = userPreferencesManager.getBoolean("prefs.save.migrate.separator.tag", true)
        if (shouldFlush) {
            userPreferencesManager.remove("prefs.save.initial.tag")
            userPreferencesManager.putBoolean("prefs.save.migrate.separator.tag", false)
        }
    }

    fun getInitialIngredientTag(): List<Tag> = TagMapper.fromValues(getInitialIngredients())

    fun getInitialIngredients(): List<String> = stringToList("prefs.save.initial.tag")

    fun saveInitialIngredients(ingredients: List<String>) {
        userPreferencesManager.putString("prefs.save.initial.tag", listToString(ingredients))
    }

    internal fun listToString(tags: List<String>): String =
        tags.joinToString(separator = "|||")

    /**
     * Example: "a ||| b|||" splits to ["a ", " b", ""], trims to ["a", "b", ""] and filters to
     * ["a", "b"]; an empty or absent value yields an empty list.
     */
    internal fun stringToList(key: String): List<String> =
        userPreferencesManager.getString(key, "")
            .orEmpty()
            .split("|||")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
}
