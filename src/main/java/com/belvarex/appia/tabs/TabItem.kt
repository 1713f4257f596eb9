package com.belvarex.appia.tabs

import com.belvarex.designsystem.navigation.segmentedpicker.Tab

/**
 * Pairs a tab id with its design-system Tab. Items are equal only when both id and tab match, and
 * the private id is read only here.
 */
class TabItem(private val id: ScreenTabId, val tab: Tab) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TabItem) return false
    if (id != other.id) return false
    if (tab != other.tab) return false
    return true
  }

  override fun hashCode(): Int {
    return 31 * id.hashCode() + tab.hashCode()
  }

  override fun toString(): String {
    return "TabItem(id=$id, tab=$tab)"
  }
}
