/*
 * Defines named ScreenId constants as extension properties on the companion, so callers can write
 * ScreenId.journey.
 */
@file:JvmName("ScreenIdKt")

package com.belvarex.foundation_util.appia

/**
 * Each getter builds a new ScreenId on every access; as a value class, instances compare equal by
 * their string.
 */
val ScreenId.Companion.journey: ScreenId get() = ScreenId("my_journey")

val ScreenId.Companion.connect: ScreenId get() = ScreenId("connect")

val ScreenId.Companion.myDay: ScreenId get() = ScreenId("food:dashboard")

val ScreenId.Companion.activity: ScreenId get() = ScreenId("activity")

val ScreenId.Companion.weight: ScreenId get() = ScreenId("weight")

val ScreenId.Companion.food: ScreenId get() = ScreenId("appia:food")

val ScreenId.Companion.bloodSugar: ScreenId get() = ScreenId("appia:blood_sugar")

val ScreenId.Companion.glucose: ScreenId get() = ScreenId("appia:glucose")

val ScreenId.Companion.clinic: ScreenId get() = ScreenId("clinic")
