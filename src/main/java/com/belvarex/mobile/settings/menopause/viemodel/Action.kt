/*
 * Defines the two actions for the menopause setting: fetching it, or updating whether menopause
 * applies.
 */
package com.belvarex.mobile.settings.menopause.viemodel

internal sealed class Action {
  data object FetchSetting : Action()

  data class Update(val hasMenopause: Boolean) : Action()
}
