/*
 * Models a weight-statistics JSON response decoded with kotlinx.serialization, where an envelope
 * of status, message and call id wraps an optional Value. Value holds stat rows, entries,
 * settings, goal and averages. It also picks the since-start, thirty-day and sixty-day stats out
 * of its stats list. Most fields default to null, so missing keys decode without error. Averages
 * and WeightAverages have no defaults, so their keys are required.
 */
package com.belvarex.datamanager.weight.model

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
 data class WeightStatsResponse(val status : String? = null,
                                val message : String? = null,
                                val callId : String? = null,
                                val value : Value? = null,)
{

    /**
     * Each JSON object stores its date under "key", which must be an ISO yyyy-MM-dd string for
     * LocalDate to parse.
     */
    @Serializable
     data class Averages(@SerialName("key") val date:LocalDate,
                                              val value:Float)

    @Serializable
     data class WeightAverages(val weightAverageType:String,
                                                    val averages:List<Averages>)

    @Serializable
     data class Value(val stats:   List<Stat>? = null,
                          val start:   Entry? = null,
                          val entries: List<Entry>? = null,
                          val settings : WeightSettings? = null,
                          val goal     : WeightGoal? = null,
                          val averages : WeightAverages? = null) {

        // Derived from stats by default, but serialized and restored as their own fields
        val sinceStart: Stat? = stats?.firstOrNull { it.period == WeightStatsPeriod.START.rawValue }

        /**
         * Only the first DAY stat whose last equals 30 is chosen. A DAY row with last 60, or a
         * null stats list, gives null here.
         */
        val sinceThirtyDays: Stat? = stats?.firstOrNull { it.period == WeightStatsPeriod.DAY.rawValue && it.last == 30 }


        val sinceSixtyDays: Stat? = stats?.firstOrNull { it.period == WeightStatsPeriod.DAY.rawValue && it.last == 60 }
    }

    @Serializable
     data class WeightSettings(val weighInDay : String? = null,
                                                val weightStartDate: String? = null)
    {

    }
    @Serializable
     data class WeightGoal(val weight : Double? = null,
                                            val units : String? = null)
    {

    }

    /**
     * Value matches period against WeightStatsPeriod raw values and last against a day count to
     * find its derived stats.
     */
    @Serializable
     data class Stat(val period: String? = null,
                      val change: Double? = null,
                      val units: String? = null,
                      val since: Int? = null,
                      val last: Int? = null,
                      val key: String? = null)

    {

    }

    /**
     * eventAt decodes from an ISO-8601 instant string and date from a calendar date, and either
     * may be absent.
     */
    @Serializable
     data class Entry(val id : String? = null,
                       val weight : Float? = null,
                       val units : String? = null,
                       val date : LocalDate? = null,
                       val eventAt : Instant? = null,
                       val source : String? = null,
                       val enrollment : String? = null,
                       val weightType : String? = null,
                       val notes : String? = null) {
    }

}
