/*
 * Holds an optional partner value; the field is private and defaults to null.
 */
package com.belvarex.food.aaptiv.model

data class Metadata(private val partner: Partner? = null)
