/*
 * Raised when a feature is not of an expected type. The public constructor takes the feature, one
 * or more expected classes and an optional cause, and derives the experiment id and the actual
 * class from the feature.
 */
package com.belvarex.experiment

import com.belvarex.experiment.api.model.Feature
import kotlin.reflect.KClass

@Suppress("MemberVisibilityCanBePrivate")
public class WrongExperimentTypeException private constructor(
  private val experimentId: ExperimentId,
  actualType: KClass<out Feature>,
  private val expectedTypes: Set<KClass<out Feature>>,
  override val cause: Throwable?,
) : IllegalArgumentException() {
  override val message: String = "Expected one of ${expectedTypes.joinToString()} but found $actualType"

  public constructor(
    feature: Feature,
    expectedType: KClass<out Feature>,
    vararg additionalExpectedTypes: KClass<out Feature>,
    cause: Throwable? = null,
  ) : this(
    feature.experimentTextId,
    feature::class,
    setOf(expectedType, *additionalExpectedTypes),
    cause,
  )
}
