/*
 * Lets settings code read the current selection, publish updated FoodSettings, fetch strings, find
 * preferences by key and inflate preference resources.
 */
package com.belvarex.food.settings.ui

import androidx.preference.Preference
import com.belvarex.food.settings.data.model.FoodSettings
import io.reactivex.subjects.PublishSubject

interface SettingsSelection {
    val currentSelection: String?
    val updateSubject: PublishSubject<FoodSettings>
    fun getString(id: Int): String
    fun findPreferenceFromString(key: CharSequence): Preference?
    fun addPreferencesFromResource(id: Int)
}
