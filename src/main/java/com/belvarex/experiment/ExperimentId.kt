/*
 * Gives an experiment a text name; calling ExperimentId(text) wraps it in a private inline value
 * class.
 */
package com.belvarex.experiment

import kotlin.jvm.JvmInline

public interface ExperimentId {
  public companion object {
    public operator fun invoke(textId: String): ExperimentId = Impl(textId)
  }

  public val name: String

  @JvmInline
  private value class Impl(override val name: String) : ExperimentId
}
