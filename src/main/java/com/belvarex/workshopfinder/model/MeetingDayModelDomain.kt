/*
 * Describes a meeting day whose fields are all private, so outside code can only compare, hash or
 * print it.
 */
package com.belvarex.workshopfinder.model

data class MeetingDayModelDomain(
    private val abbr: String,
    private val id: Long,
    private val name: String
)
