/*
 * Base for one settings checkbox: subclasses give a string-resource key, call setupSettings from
 * their init after key is set, and handle clicks.
 */
package com.belvarex.food.settings.data.model

import android.content.Context
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.belvarex.food.settings.ui.SettingsSelection

abstract class SettingType(val settingsSelection: SettingsSelection?) {

  abstract val key: Int

  protected var checkBoxPreference: CheckBoxPreference? = null
    private set

  protected fun setupSettings() {
    val preference = settingsSelection?.findPreferenceFromString(settingsSelection.getString(key))
    // A missing or non-checkbox preference leaves this null, so the later steps do nothing.
    checkBoxPreference = preference as? CheckBoxPreference
    this.isSelected()
    attachPreferenceClickListener()
  }

  private fun attachPreferenceClickListener() {
    checkBoxPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
      onPreferenceClick(checkBoxPreference?.context)
      // Returning true marks the click as handled.
      true
    }
  }

  private fun isSelected() {
    // Checked only when the preference's displayed title equals the current selection.
    checkBoxPreference?.isChecked = checkBoxPreference?.title == settingsSelection?.currentSelection
  }

  abstract fun onPreferenceClick(context: Context?)
}
