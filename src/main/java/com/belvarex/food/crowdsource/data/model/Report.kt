/*
 * Models a user report on a crowdsourced food, made of a type and a free-text message, and turns
 * itself into JSON through toString. The type is marked transient, so Moshi's generated adapter
 * leaves it out.
 */
package com.belvarex.food.crowdsource.data.model

import android.content.Context
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.food.R
import com.belvarex.food.jsonadapters.ReportCustomJsonAdapter

@JsonClass(generateAdapter = true)
class Report(
    @Transient
    val type: Type = Type.OTHER,
    val message: String
){

    /**
     * label is what toString returns, and displayStringId is turned into localized text through a
     * Context.
     */
    enum class Type(val label: String, private val displayStringId: Int){
        INAPPROPRIATE("inappropriate", R.string.report_type_inappropriate),
        NOT_FOOD("notFood", R.string.report_type_not_a_food),
        INCORRECT_INFORMATION("incorrectInformation", R.string.report_type_incorrect_information),
        OTHER("other", R.string.report_type_other);

        fun toDisplayString(context: Context):String{
            return context.getString(displayStringId)
        }

        override fun toString(): String {
            return label
        }
    }

    /**
     * Builds a new Moshi on every call and returns the JSON from ReportCustomJsonAdapter, which
     * the use case sends as a request body.
     */
    override fun toString(): String {
        val moshi = Moshi.Builder().build()
        return ReportCustomJsonAdapter(moshi)
                .toJson(this)
    }
}
