package com.belvarex.mole.content

import kotlinx.serialization.Serializable

/**
 * Enum value used to indicate the type of nested route within the root navigation in use by Mole.
 */
@Serializable
public enum class ScreenType {
  /** Indicates the Project screen. */
  PROJECT,

  /** Indicates the Search screen. */
  SEARCH
}
