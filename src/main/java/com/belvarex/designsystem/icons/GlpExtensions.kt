/*
 * Gives each imported data type's companion a WWIcon.Tintable through an extension property, so
 * callers can write Protein.icon without an instance.
 */
package com.belvarex.designsystem.icons

import com.belvarex.foundation_data.Duration
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Steps
import com.belvarex.foundation_data.Water

/**
 * Collection of extension functions used to retrieve the icon associated with a
 * given GLP type.
 */
val Protein.Companion.icon: WWIcon.Tintable
  get() = WWIcon.Tintable.chickenLeg

val Water.Companion.icon: WWIcon.Tintable
  get() = WWIcon.Tintable.water

val Steps.Companion.icon: WWIcon.Tintable
  get() = WWIcon.Tintable.activity

val Points.Companion.icon: WWIcon.Tintable
  get() = WWIcon.Tintable.points

/**
 * Each getter runs on every access and returns the same shared icon member, so changing one here
 * changes it for every caller.
 */
val Duration.Companion.icon: WWIcon.Tintable
  get() = WWIcon.Tintable.dumbbell

val Produce.Companion.icon: WWIcon.Tintable
  get() = WWIcon.Tintable.apple
