/*
 * Base type for the name/value entries in a callback's output and input lists. Each nested data
 * class carries the shared name plus one kind of value: a string, an int, a list of Value or
 * MFAMetaData.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonClass

open class DataTypes(
  open val name: Name
) {
  @JsonClass(generateAdapter = true)
  data class StringData(override val name: Name, var value: String) : DataTypes(name)
  @JsonClass(generateAdapter = true)
  data class IntData(override val name: Name, val value: Int) : DataTypes(name)
  @JsonClass(generateAdapter = true)
  data class ArrayData(override val name: Name, val value: List<Value>) : DataTypes(name)
  @JsonClass(generateAdapter = true)
  data class MetaData(override val name: Name, val value: MFAMetaData) : DataTypes(name)
}
