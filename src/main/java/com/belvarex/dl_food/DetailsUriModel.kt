/*
 * Holds the fields of one tracked food entry and turns them into a details deep link. getUri reads
 * the base link from a string resource, then appends each field as a query parameter, so every
 * field must be set when the model is built.
 */
package com.belvarex.dl_food

import android.content.Context
import android.net.Uri
import com.belvarex.deeplink.food.R

data class DetailsUriModel(
        private val sourceType: String,
        private val id: String,
        private val entryId: String,
        private val trackedDate: String,
        private val displayName: String,
        private val quantity: Float,
        private val portionId: String,
        private val timeOfDay: String) {

    /**
     * Uri.Builder.appendQueryParameter percent-encodes each value. The quantity Float is sent
     * through toString, so 1.5f becomes "1.5" and 2f becomes "2.0".
     */
    fun getUri(context: Context): Uri {
        return Uri.parse(context.getString(R.string.deeplink_details)).buildUpon()
                .appendQueryParameter("QUERY_PARAM_TYPE", sourceType)
                .appendQueryParameter("QUERY_PARAM_ID", id)
                .appendQueryParameter("QUERY_PARAM_ENTRY_ID", entryId)
                .appendQueryParameter("QUERY_PARAM_TRACKED_DATE", trackedDate)
                .appendQueryParameter("QUERY_PARAM_DISPLAY_NAME", displayName)
                .appendQueryParameter("QUERY_PARAM_QUANTITY", quantity.toString())
                .appendQueryParameter("QUERY_PARAM_PORTION_ID", portionId)
                .appendQueryParameter("QUERY_PARAM_TIME_OF_DAY", timeOfDay)
                .build()
    }

}
