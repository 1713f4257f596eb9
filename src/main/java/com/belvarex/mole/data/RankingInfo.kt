/*
 * Holds optional integer ranking details; every field defaults to null, so keys absent from the
 * input decode as null.
 */
package com.belvarex.mole.data

import kotlinx.serialization.Serializable

@Serializable
public data class RankingInfo(
  val nbTypos: Int? = null,
  val firstMatchedWord: Int? = null,
  val proximityDistance: Int? = null,
  val userScore: Int? = null,
  val geoDistance: Int? = null,
  val geoPrecision: Int? = null,
  val nbExactWords: Int? = null,
  val words: Int? = null,
  val filters: Int? = null
)
