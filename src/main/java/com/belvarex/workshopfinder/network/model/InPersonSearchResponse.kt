/*
 * Moshi fills this data holder from JSON through InPersonSearchResponseJsonAdapter, and every
 * property is non-null and required.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InPersonSearchResponse(

  val locations: List<Location>,

  val nbPages: Long,

  val page: Long,

  val searchLocation: SearchLocation,

  val totalRecordsFound: Long
)
