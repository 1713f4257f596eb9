/*
 * Holds an optional list of uuid strings, mapped to and from JSON by a Moshi adapter.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddMembersRequest(val uuids: List<String>?)
