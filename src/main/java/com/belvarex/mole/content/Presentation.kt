package com.belvarex.mole.content

import kotlinx.serialization.Serializable

/**
 * Enum value used to give hints concerning how to present a Screen.
 */
@Serializable
public enum class Presentation {
  /** Indicates that a screen is to be pushed onto the back stack. */
  PUSH,

  /** Indicates that a screen is to be presented as a model sheet on top of the back stack. */
  PRESENT
}
