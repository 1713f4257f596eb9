package com.belvarex.glp1.weight.model

import com.belvarex.uuidserializer.UuidSerializer
import java.util.UUID
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames lets weighDate also be read from a "date" key; each instance built without an id gets
 * a fresh random UUID.
 */
@Serializable
data class DailyTrackedWeight(
    /**
     * The ID of the tracked weight row.
     */
    @Serializable(with = UuidSerializer::class) val id: UUID = UUID.randomUUID(),

    /**
     * The date for which this tracked weight occured on.
     */
    @JsonNames("date") val weighDate: LocalDate,

    /**
     * Weight, measured in [units]
     */
    val weight: Float = 0.0F,

    // Notes (may be empty)
    private val notes: String = "",

    // Unit of measurement
    private val units: String = "",

    // Associated tracking source
    val source: String = "",

    /**
     * The week of the weigh date
     */
    private val week: String = ""
)
