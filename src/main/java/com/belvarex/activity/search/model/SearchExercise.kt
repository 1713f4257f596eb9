/*
 * Holds one exercise search hit and turns it into an ActivityType, while the companion exposes the
 * hit's property names as a set.
 */
package com.belvarex.activity.search.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.belvarex.activity.common.model.ActivityType
import com.belvarex.foundation.model.search.SearchHit
import kotlin.reflect.full.memberProperties

@JsonClass(generateAdapter = true)
@Keep
data class SearchExercise(
    val eid: String? = null,
    val code: String? = null,
    val descriptor: String? = null,
    override var name: String? = null,
    val _id: String? = null,
    val isSteps: Boolean = false
) : SearchHit() {
    /**
     * The ActivityType id is eid unless eid is null or empty, in which case _id is used; for
     * example, a null eid with _id "x" gives "x".
     */
    fun getActivityType() = ActivityType(
        code = code,
        descriptor = descriptor,
        name = name,
        _id = eid?.takeIf { it.isNotEmpty() } ?: _id,
        eid = eid,
        isSteps = isSteps
    )

    companion object {
        // Built by reflection over the member properties, so adding a property adds its name to
        // this set.
        @JvmStatic
        val attributesToRetrieve = SearchExercise::class
            .memberProperties
            .map { it.name }
            .toSet()
    }
}
