/*
 * Kinds of guidance, with UNKNOWN as a catch-all value.
 */
package com.belvarex.tutorial.model

enum class GuidanceType { COACHMARK, BANNER, PLACEHOLDER, UNKNOWN }
