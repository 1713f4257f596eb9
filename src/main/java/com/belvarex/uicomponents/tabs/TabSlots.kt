/*
 * Keys for the tab row's three separately subcomposed slots.
 */
package com.belvarex.uicomponents.tabs

internal enum class TabSlots {
  Tabs,
  Divider,
  Indicator,
  ;
}
